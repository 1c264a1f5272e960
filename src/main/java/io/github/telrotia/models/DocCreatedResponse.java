/*
 * Models a JSON response that reports a build id and a status string. Jackson reads it through the
 * nested Builder by calling its setters and then buildWithoutValidation. Code can also build one
 * by hand, and then build runs the base validation first and throws ApiException when that reports
 * a message. Once built, both values sit in final fields, and equals, hashCode and toString all
 * use them.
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
 * NON_NULL leaves a null buildId or status out of the written JSON, and Jackson reads through
 * Builder.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = DocCreatedResponse.Builder.class)
public class DocCreatedResponse extends BaseModel {

    /**
     * Double.equals compares bit patterns, so two NaN ids are equal, while 0.0 and -0.0 are not.
     */
    @JsonProperty("buildId")
    private final Double buildId;

    @JsonProperty("status")
    private final String status;

    /**
     * Package-private; the values are read from the builder once, so later changes to the builder
     * leave this response as it is.
     */
    DocCreatedResponse(DocCreatedResponse.Builder builder) {
        super(builder);
        buildId = builder.getBuildId();
        status = builder.getStatus();
    }

    public Double getBuildId() {
        return buildId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Compares buildId and status, with null equal only to null; calling canEqual on the other
     * object keeps the test symmetric for subclasses that override it.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DocCreatedResponse)) return false;
        final DocCreatedResponse other = (DocCreatedResponse) o;
        if (!other.canEqual(this)) return false;
        final Object this$buildId = this.getBuildId();
        final Object other$buildId = other.getBuildId();
        if (this$buildId == null ? other$buildId != null : !this$buildId.equals(other$buildId)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DocCreatedResponse;
    }

    /**
     * With buildId null and status "OK", whose hash is 79*31+75 = 2524, the fold gives 1*59+43 =
     * 102, then 102*59+2524 = 8542.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $buildId = this.getBuildId();
        result = result * PRIME + ($buildId == null ? 43 : $buildId.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DocCreatedResponse(buildId=" + this.getBuildId() + ", status=" + this.getStatus() + ")";
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {
        /**
         * One group naming both fields, spelled as getNonNullInstanceFieldNames reports them.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        static {
            String[][] requiredFieldsGroups = new String[][]{
                    {"buildId", "status"}
            };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        @JsonProperty("buildId")
        private Double buildId;

        @JsonProperty("status")
        private String status;

        public Builder() {
            super(BaseModel.Builder.ValidationType.ALL_OF);
        }

        protected Builder(BaseModel.Builder.ValidationType validationType) {
            super(validationType);
        }

        /**
         * A non-null message from validate aborts with ApiException; otherwise the response is
         * built.
         */
        public DocCreatedResponse build() {
            String validateMsg = validate();
            if (validateMsg != null)
                throw new ApiException(validateMsg);

            return buildWithoutValidation();
        }

        /**
         * Jackson's build step performs no validation, so a JSON body without status still gives a
         * response whose status is null.
         */
        public DocCreatedResponse buildWithoutValidation() {
            return new DocCreatedResponse(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Reads the declared fields of the runtime class; for this Builder those are buildId,
            // status and the static REQUIRED_FIELDS_GROUPS, which the modifier check drops, so
            // setting only buildId gives {buildId}.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(field -> {
                        try {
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

        public Double getBuildId() {
            return buildId;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Overwrites the id and returns this for chaining; passing null clears it, so it no longer
         * counts as set.
         */
        @JsonProperty("buildId")
        public DocCreatedResponse.Builder setBuildId(final Double buildId) {
            this.buildId = buildId;
            return this;
        }

        /**
         * Overwrites the status and returns this; an empty string is not null, so it still counts
         * as set.
         */
        @JsonProperty("status")
        public DocCreatedResponse.Builder setStatus(final String status) {
            this.status = status;
            return this;
        }
    }
}
