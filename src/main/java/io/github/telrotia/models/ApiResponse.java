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

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * An object containing the created (or updated) API.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = ApiResponse.Builder.class)
@Getter
@EqualsAndHashCode(callSuper = false)
@ToString
public class ApiResponse extends BaseModel {
    /**
     * ID of the approved document.
     */
    @JsonProperty("approvedDocId")
    private final Double approvedDocId;

    /**
     * When this entry was created.
     */
    @JsonProperty("createdAt")
    private final String createdAt;

    /**
     * The ID of the API.
     */
    @JsonProperty("id")
    private final Double id;

    /**
     * The name of the API.
     */
    @JsonProperty("name")
    private final String name;

    /**
     * ID of the organization.
     */
    @JsonProperty("orgId")
    private final Double orgId;

    /**
     * The slug of the API.
     */
    @JsonProperty("slug")
    private final String slug;

    /**
     * ID of the specification.
     */
    @JsonProperty("specId")
    private final Double specId;

    /**
     * When this entry was last updated.
     */
    @JsonProperty("updatedAt")
    private final String updatedAt;

    /**
     * The version of the API.
     */
    @JsonProperty("version")
    private final String version;

    /**
     * Constructor
     *
     * @param builder
     *            The builder object.
     */
    ApiResponse(Builder builder) {
        // Fields are copied from the builder one time at construction; later setter calls on the
        // same builder do not change an object that has already been built.
        super(builder);

        approvedDocId = builder.getApprovedDocId();
        createdAt = builder.getCreatedAt();
        id = builder.getId();
        name = builder.getName();
        orgId = builder.getOrgId();
        slug = builder.getSlug();
        specId = builder.getSpecId();
        updatedAt = builder.getUpdatedAt();
        version = builder.getVersion();
    }

    /**
     * Deserialization finishes with buildWithoutValidation, so a response missing any of the nine
     * fields still parses; only an explicit build() call enforces them.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {
        /**
         * Constant containing the sets of required field groups.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS = Arrays//
                .stream(new String[][] { { //
                        "approvedDocId", //
                        "createdAt", //
                        "id", //
                        "name", //
                        "orgId", //
                        "slug", //
                        "specId", //
                        "updatedAt", //
                        "version", } //
                })//
                .map(group -> Arrays.stream(group)//
                        .collect(Collectors.toSet()))//
                .collect(Collectors.toSet());

        /**
         * ID of the approved document.
         */
        @JsonProperty("approvedDocId")
        private Double approvedDocId;

        /**
         * When this entry was created.
         */
        @JsonProperty("createdAt")
        private String createdAt;

        /**
         * The ID of the API.
         */
        @JsonProperty("id")
        private Double id;

        /**
         * The name of the API.
         */
        @JsonProperty("name")
        private String name;

        /**
         * ID of the organization.
         */
        @JsonProperty("orgId")
        private Double orgId;

        /**
         * The slug of the API.
         */
        @JsonProperty("slug")
        private String slug;

        /**
         * ID of the specification.
         */
        @JsonProperty("specId")
        private Double specId;

        /**
         * When this entry was last updated.
         */
        @JsonProperty("updatedAt")
        private String updatedAt;

        /**
         * The version of the API.
         */
        @JsonProperty("version")
        private String version;

        /**
         * Constructor
         */
        public Builder() {
            // The no-argument constructor always uses ALL_OF, which, together with the single
            // group above, means every field is expected.
            super(ValidationType.ALL_OF);
        }

        /**
         * Constructor with predefined validation type.
         *
         * @param validationType
         *            The validation type.
         */
        protected Builder(ValidationType validationType) {
            super(validationType);
        }

        /**
         * Build the host object and validate.
         *
         * @return Host object.
         */
        public ApiResponse build() {
            // A null message means validation passed; any other text becomes the ApiException
            // message and no object is built.
            var validateMsg = validate();

            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }

            return buildWithoutValidation();
        }

        /**
         * Build the host object without validation.
         *
         * @return Host object.
         */
        public ApiResponse buildWithoutValidation() {
            return new ApiResponse(this);
        }

        /**
         * Get the names of the non-null instance fields declared by this builder's class, essentially the ones
         * initialized through chaining.
         *
         * @return Instance fields with non-null values.
         */
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Only fields declared directly on the runtime class are examined, so the names
            // collected here match the names listed in REQUIRED_FIELDS_GROUPS. A subclass builder
            // would reflect its own fields instead of these.
            return Arrays.stream(getClass().getDeclaredFields())//
                    .filter(field -> {
                        try {
                            // Static fields are excluded so REQUIRED_FIELDS_GROUPS itself is never
                            // reported as a set field. Lambda access to private fields works
                            // because the code runs inside the declaring class.
                            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                        }
                        catch (IllegalArgumentException | IllegalAccessException e) {
                            // Reflection errors are wrapped unchecked, so an unreadable field
                            // aborts validation rather than being treated as null.
                            throw new ApiException(
                                    "Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toSet());
        }

        /**
         * Get the sets of required field groups.
         *
         * @return {@link #REQUIRED_FIELDS_GROUPS} constant.
         */
        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            return REQUIRED_FIELDS_GROUPS;
        }

        /**
         * Getter of approvedDocId
         *
         * @return 'approvedDocId' field.
         */
        public Double getApprovedDocId() {
            return approvedDocId;
        }

        /**
         * Getter of createdAt
         *
         * @return 'createdAt' field.
         */
        public String getCreatedAt() {
            return createdAt;
        }

        /**
         * Getter of id
         *
         * @return 'id' field.
         */
        public Double getId() {
            return id;
        }

        /**
         * Getter of name
         *
         * @return 'name' field.
         */
        public String getName() {
            return name;
        }

        /**
         * Getter of orgId
         *
         * @return 'orgId' field.
         */
        public Double getOrgId() {
            return orgId;
        }

        /**
         * Getter of slug
         *
         * @return 'slug' field.
         */
        public String getSlug() {
            return slug;
        }

        /**
         * Getter of specId
         *
         * @return 'specId' field.
         */
        public Double getSpecId() {
            return specId;
        }

        /**
         * Getter of updatedAt
         *
         * @return 'updatedAt' field.
         */
        public String getUpdatedAt() {
            return updatedAt;
        }

        /**
         * Getter of version
         *
         * @return 'version' field.
         */
        public String getVersion() {
            return version;
        }

        /**
         * Setter of approvedDocId.
         *
         * @param approvedDocId
         *            ID of the approved document.
         * @return Builder.
         */
        @JsonProperty("approvedDocId")
        public Builder setApprovedDocId(Double approvedDocId) {
            // Passing null clears the value. Validation then treats the field as unset, because
            // only non-null fields count.
            this.approvedDocId = approvedDocId;
            return this;
        }

        /**
         * Setter of createdAt.
         *
         * @param createdAt
         *            When this entry was created.
         * @return Builder.
         */
        @JsonProperty("createdAt")
        public Builder setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        /**
         * Setter of id.
         *
         * @param id
         *            The ID of the API.
         * @return Builder.
         */
        @JsonProperty("id")
        public Builder setId(Double id) {
            this.id = id;
            return this;
        }

        /**
         * Setter of name.
         *
         * @param name
         *            The name of the API.
         * @return Builder.
         */
        @JsonProperty("name")
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Setter of orgId.
         *
         * @param orgId
         *            ID of the organization.
         * @return Builder.
         */
        @JsonProperty("orgId")
        public Builder setOrgId(Double orgId) {
            this.orgId = orgId;
            return this;
        }

        /**
         * Setter of slug.
         *
         * @param slug
         *            The slug of the API.
         * @return Builder.
         */
        @JsonProperty("slug")
        public Builder setSlug(String slug) {
            this.slug = slug;
            return this;
        }

        /**
         * Setter of specId.
         *
         * @param specId
         *            ID of the specification.
         * @return Builder.
         */
        @JsonProperty("specId")
        public Builder setSpecId(Double specId) {
            this.specId = specId;
            return this;
        }

        /**
         * Setter of updatedAt.
         *
         * @param updatedAt
         *            When this entry was last updated.
         * @return Builder.
         */
        @JsonProperty("updatedAt")
        public Builder setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        /**
         * Setter of version.
         *
         * @param version
         *            The version of the API.
         * @return Builder.
         */
        @JsonProperty("version")
        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
