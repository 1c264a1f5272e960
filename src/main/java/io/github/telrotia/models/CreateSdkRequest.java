/*
 * Models a JSON request body that carries an artifact id, a file location, a language and a
 * version. Instances come only from the nested Builder, which Jackson also uses when reading JSON.
 * Values go from setter calls or JSON properties into the builder's mutable fields, and the
 * package-private constructor then copies them into final fields. build runs the base validation
 * and throws ApiException when it reports a message, while buildWithoutValidation, the method
 * Jackson calls, skips that check. Language is a nested model with no fields of its own and a
 * Builder of the same shape.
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
 * NON_NULL leaves null fields out of the written JSON, and the builder annotation makes Jackson
 * create instances through Builder instead of a constructor.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CreateSdkRequest.Builder.class)
public class CreateSdkRequest extends BaseModel {

    /**
     * Double.equals compares bit patterns, so in equals a NaN id matches NaN, while 0.0 and -0.0
     * differ.
     */
    @JsonProperty("artifactId")
    private final Double artifactId;

    @JsonProperty("fileLocation")
    private final String fileLocation;

    @JsonProperty("language")
    private final CreateSdkRequest.Language language;

    @JsonProperty("version")
    private final String version;

    /**
     * Package-private, so outside code gets instances only from Builder; the builder's values are
     * read once, so setters called on the builder later do not affect this object.
     */
    CreateSdkRequest(CreateSdkRequest.Builder builder) {
        super(builder);
        artifactId = builder.getArtifactId();
        fileLocation = builder.getFileLocation();
        language = builder.getLanguage();
        version = builder.getVersion();
    }

    public Double getArtifactId() {
        return artifactId;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public CreateSdkRequest.Language getLanguage() {
        return language;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Compares only the four fields declared here, and null equals only null; calling canEqual on
     * the other object keeps the test symmetric when a subclass overrides canEqual to refuse plain
     * instances.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CreateSdkRequest)) return false;
        final CreateSdkRequest other = (CreateSdkRequest) o;
        if (!other.canEqual(this)) return false;
        final Object this$artifactId = this.getArtifactId();
        final Object other$artifactId = other.getArtifactId();
        if (this$artifactId == null ? other$artifactId != null : !this$artifactId.equals(other$artifactId))
            return false;
        final Object this$fileLocation = this.getFileLocation();
        final Object other$fileLocation = other.getFileLocation();
        if (this$fileLocation == null ? other$fileLocation != null : !this$fileLocation.equals(other$fileLocation))
            return false;
        // Language has no state, and a plain Language equals any other plain Language, so this
        // step in practice tells a null language from a non-null one.
        final Object this$language = this.getLanguage();
        final Object other$language = other.getLanguage();
        if (this$language == null ? other$language != null : !this$language.equals(other$language)) return false;
        final Object this$version = this.getVersion();
        final Object other$version = other.getVersion();
        if (this$version == null ? other$version != null : !this$version.equals(other$version)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CreateSdkRequest;
    }

    /**
     * Folds each field into result as result*59 plus its hash, using 43 for a null field; with all
     * four fields null the running value goes 102, 6061, 357642, 21100921.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $artifactId = this.getArtifactId();
        result = result * PRIME + ($artifactId == null ? 43 : $artifactId.hashCode());
        final Object $fileLocation = this.getFileLocation();
        result = result * PRIME + ($fileLocation == null ? 43 : $fileLocation.hashCode());
        final Object $language = this.getLanguage();
        result = result * PRIME + ($language == null ? 43 : $language.hashCode());
        final Object $version = this.getVersion();
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CreateSdkRequest(artifactId=" + this.getArtifactId() + ", fileLocation=" + this.getFileLocation() + ", language=" + this.getLanguage() + ", version=" + this.getVersion() + ")";
    }

    /**
     * Jackson fills this builder by calling its setX methods for matching JSON properties and then
     * calls buildWithoutValidation, so JSON input is never passed through validate here.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {
        /**
         * Holds one group with all four property names, spelled the same as the builder's field
         * names that getNonNullInstanceFieldNames reports.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        static {
            // Each inner array becomes one set and the outer set collects those sets, so a name
            // repeated within a group collapses to one entry.
            String[][] requiredFieldsGroups = new String[][]{
                    {"artifactId", "fileLocation", "language", "version"}
            };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        @JsonProperty("artifactId")
        private Double artifactId;

        @JsonProperty("fileLocation")
        private String fileLocation;

        @JsonProperty("language")
        private CreateSdkRequest.Language language;

        @JsonProperty("version")
        private String version;

        /**
         * Picks ALL_OF for the base builder; the protected constructor below lets a subclass
         * builder pass a different ValidationType.
         */
        public Builder() {
            super(BaseModel.Builder.ValidationType.ALL_OF);
        }

        protected Builder(BaseModel.Builder.ValidationType validationType) {
            super(validationType);
        }

        /**
         * A null result from validate means nothing to report; any other value becomes the
         * ApiException message, and no object is built.
         */
        public CreateSdkRequest build() {
            String validateMsg = validate();
            if (validateMsg != null)
                throw new ApiException(validateMsg);

            return buildWithoutValidation();
        }

        /**
         * Builds from whatever is set, even nothing, so each field of the result may be null.
         */
        public CreateSdkRequest buildWithoutValidation() {
            return new CreateSdkRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // getDeclaredFields is asked of this builder class, so a subclass builder that calls
            // this method still gets these fields.
            return Arrays.stream(CreateSdkRequest.Builder.class.getDeclaredFields())
                    .filter(field -> {
                        try {
                            // A field holding null counts as unset, and the static
                            // REQUIRED_FIELDS_GROUPS is dropped by the modifier check; after
                            // setArtifactId(1.0) and setVersion("2.0") the result is {artifactId,
                            // version}.
                            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                        } catch (IllegalArgumentException | IllegalAccessException e) {
                            // The lambda is a Predicate, which cannot throw checked exceptions, so
                            // ApiException must be unchecked; the reflective failure is kept as
                            // its cause.
                            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toSet());
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            return REQUIRED_FIELDS_GROUPS;
        }

        public Double getArtifactId() {
            return artifactId;
        }

        public String getFileLocation() {
            return fileLocation;
        }

        public CreateSdkRequest.Language getLanguage() {
            return language;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Each setter overwrites the previous value and returns this for chaining; passing null
         * clears the field, so it stops counting as set.
         */
        @JsonProperty("artifactId")
        public CreateSdkRequest.Builder setArtifactId(final Double artifactId) {
            this.artifactId = artifactId;
            return this;
        }

        @JsonProperty("fileLocation")
        public CreateSdkRequest.Builder setFileLocation(final String fileLocation) {
            this.fileLocation = fileLocation;
            return this;
        }

        @JsonProperty("language")
        public CreateSdkRequest.Builder setLanguage(final CreateSdkRequest.Language language) {
            this.language = language;
            return this;
        }

        @JsonProperty("version")
        public CreateSdkRequest.Builder setVersion(final String version) {
            this.version = version;
            return this;
        }
    }

    /**
     * Declares no properties of its own, so its equals, hashCode and toString have no field values
     * to use.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = CreateSdkRequest.Language.Builder.class)
    public static class Language extends BaseModel {

        Language(CreateSdkRequest.Language.Builder builder) {
            super(builder);
        }

        /**
         * Returns true for any other Language whose canEqual accepts this one, since there are no
         * fields to compare; hashCode always returning 1 keeps hashing consistent with this.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof Language)) return false;
            final Language other = (Language) o;
            if (!other.canEqual(this)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof CreateSdkRequest.Language;
        }

        @Override
        public int hashCode() {
            return 1;
        }

        @Override
        public String toString() {
            return "CreateSdkRequest.Language()";
        }

        @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
        public static class Builder extends BaseModel.Builder {
            /**
             * Built from an empty array, so this is an empty set of groups.
             */
            static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

            static {
                String[][] requiredFieldsGroups = new String[][]{
                };
                REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                        .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                        .collect(Collectors.toSet());
            }

            public Builder() {
                super(BaseModel.Builder.ValidationType.ALL_OF);
            }

            protected Builder(BaseModel.Builder.ValidationType validationType) {
                super(validationType);
            }

            public CreateSdkRequest.Language build() {
                String validateMsg = validate();
                if (validateMsg != null)
                    throw new ApiException(validateMsg);

                return buildWithoutValidation();
            }

            public CreateSdkRequest.Language buildWithoutValidation() {
                return new CreateSdkRequest.Language(this);
            }

            /**
             * Language.Builder declares no instance fields, so on that class this yields an empty
             * set; it reads the runtime class's fields, so a subclass builder would report its own
             * fields instead.
             */
            @Override
            protected Set<String> getNonNullInstanceFieldNames() {
                return Arrays.asList(this.getClass().getDeclaredFields())
                        .stream()
                        .filter(field -> {
                            try {
                                return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                            } catch (IllegalArgumentException | IllegalAccessException e) {
                                throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
                            }
                        })
                        .map(Field::getName)
                        .collect(Collectors.toSet());
            }

            @Override
            protected Set<Set<String>> getRequiredFieldsGroups() {
                return REQUIRED_FIELDS_GROUPS;
            }
        }
    }
}
