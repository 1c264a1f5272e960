/*
 * Immutable response model with seven fields, two boxed Doubles and five Strings, whose
 * package-private constructor copies them from the nested Builder. Jackson reads JSON through that
 * Builder by calling its set methods and then buildWithoutValidation, so parsed instances skip the
 * required-field check. Callers who use build() get validate() first, and an ApiException if it
 * returns a message. The Builder reports to its parent which of its instance fields are non-null
 * and which field groups are required. equals, hashCode and toString cover exactly the seven
 * fields declared here.
 */
package io.github.telrotia.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import io.github.telrotia.exceptions.ApiException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * NON_NULL makes Jackson leave null fields out of the serialized JSON instead of writing them as
 * null, and the deserialize annotation routes reading through Builder instead of a constructor.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = SdkResponse.Builder.class)
public class SdkResponse extends BaseModel {

    /**
     * The numeric values are boxed Doubles, so a missing value stays null, and equality uses
     * Double.equals, under which 0.0 and -0.0 differ while NaN equals NaN.
     */
    @JsonProperty("artifactId")
    private final Double artifactId;

    /**
     * Timestamps stay as the raw strings from JSON; this class neither parses nor checks their
     * format.
     */
    @JsonProperty("createdAt")
    private final String createdAt;

    @JsonProperty("fileLocation")
    private final String fileLocation;

    @JsonProperty("id")
    private final Double id;

    @JsonProperty("language")
    private final String language;

    @JsonProperty("updatedAt")
    private final String updatedAt;

    @JsonProperty("version")
    private final String version;

    /**
     * Each builder value is read once here, and since String and Double are immutable, later
     * setter calls on the same builder cannot change an object already built.
     */
    SdkResponse(Builder builder) {
        super(builder);
        this.artifactId = builder.getArtifactId();
        this.createdAt = builder.getCreatedAt();
        this.fileLocation = builder.getFileLocation();
        this.id = builder.getId();
        this.language = builder.getLanguage();
        this.updatedAt = builder.getUpdatedAt();
        this.version = builder.getVersion();
    }

    public Double getArtifactId() {
        return artifactId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public Double getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getVersion() {
        return version;
    }

    /**
     * withPrefix "set" maps each JSON key to the matching set method, and naming
     * buildWithoutValidation as the build method means objects read from JSON never pass through
     * validate().
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {

        /**
         * One static set, shared by every builder instance and handed out unchanged by
         * getRequiredFieldsGroups.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        @JsonProperty("artifactId")
        private Double artifactId;

        @JsonProperty("createdAt")
        private String createdAt;

        @JsonProperty("fileLocation")
        private String fileLocation;

        @JsonProperty("id")
        private Double id;

        @JsonProperty("language")
        private String language;

        @JsonProperty("updatedAt")
        private String updatedAt;

        @JsonProperty("version")
        private String version;

        static {
            // Each inner array becomes one Set, with duplicates collapsing; here one group holds
            // all seven names. They must match the builder field names that
            // getNonNullInstanceFieldNames reports, so renaming a field without updating this
            // string breaks the match.
            String[][] requiredFieldsGroups = {{"artifactId", "createdAt", "fileLocation", "id", "language", "updatedAt", "version"}};
            REQUIRED_FIELDS_GROUPS =
                    Arrays.stream(requiredFieldsGroups).map(group -> Arrays.stream(group).collect(Collectors.toSet())).collect(Collectors.toSet());
        }

        /**
         * The public constructor fixes the validation type to ALL_OF; subclasses can choose
         * another through the protected constructor.
         */
        public Builder() {
            super(ValidationType.ALL_OF);
        }

        protected Builder(ValidationType validationType) {
            super(validationType);
        }

        /**
         * Method to allow for construction and validation of the object using the builder.
         *
         * @return SdkResponse built from builder.
         */
        public SdkResponse build() {
            // validate() comes from the parent builder and returns null when nothing is wrong; any
            // other value becomes the ApiException message, so no object is created from a builder
            // that fails it.
            String validateMsg = validate();

            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }

            return buildWithoutValidation();
        }

        /**
         * Method to allow for construction of the object using the builder without validation.
         *
         * @return SdkResponse built from builder.
         */
        public SdkResponse buildWithoutValidation() {
            // The constructor copies the builder's current values, so the same builder can be
            // changed and built again.
            return new SdkResponse(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Reflects over the declared fields of the builder's runtime class, which is
            // SdkResponse.Builder unless subclassed; for a subclass it would be that subclass's
            // own fields, since getDeclaredFields excludes inherited ones. Static fields such as
            // REQUIRED_FIELDS_GROUPS are filtered out, and of the rest only non-null fields
            // remain. Example: after setId(1.0) and setVersion("v"), the result is {"id",
            // "version"}.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(field -> {
                        try {
                            return !Modifier.isStatic(field.getModifiers()) && (field.get(this) != null);
                        } catch (IllegalArgumentException | IllegalAccessException e) {
                            // Field.get throws checked exceptions that a lambda cannot pass on, so
                            // they are wrapped in the unchecked ApiException, keeping the cause.
                            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toSet());
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // Returns the shared static set itself, not a copy.
            return REQUIRED_FIELDS_GROUPS;
        }

        /**
         * These getters are how the SdkResponse constructor reads the builder, so every builder
         * field needs one.
         */
        public Double getArtifactId() {
            return artifactId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getFileLocation() {
            return fileLocation;
        }

        public Double getId() {
            return id;
        }

        public String getLanguage() {
            return language;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Setter for artifactId.
         *
         * @param artifactId Value for required number
         * @return Builder
         */
        @JsonProperty("artifactId")
        public Builder setArtifactId(Double artifactId) {
            // Setters store the value as given, with null clearing the field, and return this for
            // chaining.
            this.artifactId = artifactId;
            return this;
        }

        /**
         * Setter for createdAt.
         *
         * @param createdAt Value for required string
         * @return Builder
         */
        @JsonProperty("createdAt")
        public Builder setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        /**
         * Setter for fileLocation.
         *
         * @param fileLocation Value for required string
         * @return Builder
         */
        @JsonProperty("fileLocation")
        public Builder setFileLocation(String fileLocation) {
            this.fileLocation = fileLocation;
            return this;
        }

        /**
         * Setter for id.
         *
         * @param id Value for required number
         * @return Builder
         */
        @JsonProperty("id")
        public Builder setId(Double id) {
            this.id = id;
            return this;
        }

        /**
         * Setter for language.
         *
         * @param language Value for required string
         * @return Builder
         */
        @JsonProperty("language")
        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        /**
         * Setter for updatedAt.
         *
         * @param updatedAt Value for required string
         * @return Builder
         */
        @JsonProperty("updatedAt")
        public Builder setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        /**
         * Setter for version.
         *
         * @param version Value for required string
         * @return Builder
         */
        @JsonProperty("version")
        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut first, then a type check.
        if (o == this) {
            return true;
        }
        if (!(o instanceof SdkResponse)) {
            return false;
        }
        SdkResponse other = (SdkResponse) o;
        // canEqual is asked of the other object, so a subclass that overrides it can refuse to
        // equal a plain SdkResponse, and a.equals(b) and b.equals(a) stay in agreement.
        if (!other.canEqual(this)) {
            return false;
        }
        // Fields are compared one by one and the first difference returns false; null matches only
        // null. Only the seven fields declared here take part, and super.equals is not called.
        Object this$artifactId = this.getArtifactId();
        Object other$artifactId = other.getArtifactId();
        if (this$artifactId == null ? other$artifactId != null : !this$artifactId.equals(other$artifactId)) {
            return false;
        }
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        Object this$createdAt = this.getCreatedAt();
        Object other$createdAt = other.getCreatedAt();
        if (this$createdAt == null ? other$createdAt != null : !this$createdAt.equals(other$createdAt)) {
            return false;
        }
        Object this$fileLocation = this.getFileLocation();
        Object other$fileLocation = other.getFileLocation();
        if (this$fileLocation == null ? other$fileLocation != null : !this$fileLocation.equals(other$fileLocation)) {
            return false;
        }
        Object this$language = this.getLanguage();
        Object other$language = other.getLanguage();
        if (this$language == null ? other$language != null : !this$language.equals(other$language)) {
            return false;
        }
        Object this$updatedAt = this.getUpdatedAt();
        Object other$updatedAt = other.getUpdatedAt();
        if (this$updatedAt == null ? other$updatedAt != null : !this$updatedAt.equals(other$updatedAt)) {
            return false;
        }
        Object this$version = this.getVersion();
        Object other$version = other.getVersion();
        return this$version == null ? other$version == null : this$version.equals(other$version);
    }

    /**
     * equals calls this on the other object; a subclass that returns true only for its own type
     * keeps equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SdkResponse;
    }

    @Override
    public int hashCode() {
        // Starts at 1, and for each field multiplies by 59 and adds the field's hash, or 43 for
        // null, in the same field order as equals. With every field null: 1*59+43 = 102, then
        // 102*59+43 = 6061, then 6061*59+43 = 357642, and so on; int overflow simply wraps.
        int PRIME = 59;
        int result = 1;
        Object $artifactId = this.getArtifactId();
        result = result * PRIME + ($artifactId == null ? 43 : $artifactId.hashCode());
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $createdAt = this.getCreatedAt();
        result = result * PRIME + ($createdAt == null ? 43 : $createdAt.hashCode());
        Object $fileLocation = this.getFileLocation();
        result = result * PRIME + ($fileLocation == null ? 43 : $fileLocation.hashCode());
        Object $language = this.getLanguage();
        result = result * PRIME + ($language == null ? 43 : $language.hashCode());
        Object $updatedAt = this.getUpdatedAt();
        result = result * PRIME + ($updatedAt == null ? 43 : $updatedAt.hashCode());
        Object $version = this.getVersion();
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and every value is printed as is, fileLocation included.
        return "SdkResponse(artifactId=" + this.getArtifactId() + ", createdAt=" + this.getCreatedAt() + ", fileLocation=" + this.getFileLocation() + ", id=" + this.getId() + ", language=" + this.getLanguage() + ", updatedAt=" + this.getUpdatedAt() + ", version=" + this.getVersion() + ")";
    }

}
