/*
 * Holds an immutable response with a single status string, built through the nested Builder and
 * read from or written to JSON by Jackson. build calls the inherited validate and throws
 * ApiException on a message, and buildWithoutValidation, used by Jackson, constructs without
 * checks. The builder declares one required group containing only status.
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
 * A null status is left out of serialized JSON, and JSON input is read through
 * HealthCheckResponse.Builder.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = HealthCheckResponse.Builder.class)
public class HealthCheckResponse extends BaseModel {

    @JsonProperty("status")
    private final String status;

    /**
     * Package-private, so outside code builds through Builder. The builder goes to BaseModel
     * first, then status is copied.
     */
    HealthCheckResponse(Builder builder) {
        super(builder);
        this.status = builder.getStatus();
    }

    public String getStatus() {
        return status;
    }

        /**
         * Only status is compared, null-safely; state in BaseModel is not compared because
         * super.equals is not called. The canEqual call on the other object keeps the result
         * symmetric if a subclass narrows it.
         */
        @Override
        public boolean equals(java.lang.Object o) {
            if (o == this) return true;
            if (!(o instanceof HealthCheckResponse)) return false;
            HealthCheckResponse other = (HealthCheckResponse) o;
            if (!other.canEqual(this)) return false;
            java.lang.Object this$status = this.getStatus();
            java.lang.Object other$status = other.getStatus();
            if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
            return true;
        }

        /**
         * Subclasses can override this to refuse plain HealthCheckResponse objects.
         */
        protected boolean canEqual(java.lang.Object other) {
            return other instanceof HealthCheckResponse;
        }

        /**
         * One step of result times 59 plus the status hash. A null status gives 59 + 43 = 102, and
         * status "ok" (String hash 3548) gives 59 + 3548 = 3607.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            java.lang.Object $status = this.getStatus();
            result = result * PRIME + ($status == null ? 43 : $status.hashCode());
            return result;
        }

        /**
         * CHECKSTYLE IGNORE JavadocVariable FOR NEXT 6 LINES.
         */
        @Override
        public java.lang.String toString() {
            // A null status prints as the word null.
            return "HealthCheckResponse(status=" + this.getStatus() + ")";
        }

    @JsonPOJOBuilder(
        buildMethodName = "buildWithoutValidation",
        withPrefix = "set")
    public static class Builder extends BaseModel.Builder {
        /**
         * A single group holding just status, so the outer set has one member, {status}.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS = Arrays.stream(new String[][]{
            {"status"},
        })
                .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                .collect(Collectors.toSet());

        @JsonProperty("status")
        private String status;

        /**
         * Uses ALL_OF by default, and the protected constructor lets a subclass builder choose
         * another ValidationType.
         */
        public Builder() {
            super(BaseModel.Builder.ValidationType.ALL_OF);
        }

        protected Builder(BaseModel.Builder.ValidationType requirementType) {
            super(requirementType);
        }

        /**
         * Builds a new `HealthCheckResponse` object using the set fields.
         *
         * @return HealthCheckResponse
         */
        public HealthCheckResponse build() {
            // The inherited validate returns null to allow the build, and any other value is
            // thrown as ApiException.
            String validateMsg = this.validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return this.buildWithoutValidation();
        }

        /**
         * Builds a new `HealthCheckResponse` object using the set fields. This
         * bypasses validation.
         *
         * @return HealthCheckResponse
         */
        public HealthCheckResponse buildWithoutValidation() {
            // Skips validation, and this is the path Jackson takes when reading JSON.
            return new HealthCheckResponse(this);
        }

        /**
         * Reflects on this.getClass(), so for a Builder it returns {status} once status is
         * non-null and an empty set otherwise. The static field is excluded, and access errors are
         * rewrapped as ApiException.
         */
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(field -> {
                        try {
                            return !Modifier.isStatic(field.getModifiers())
                                && field.get(this) != null;
                        } catch (IllegalArgumentException | IllegalAccessException ex) {
                            throw new ApiException(
                                "Unexpected exception thrown while accessing instance fields.", ex);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toSet());
        }

        /**
         * Returns the shared static set without copying it.
         */
        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            return Builder.REQUIRED_FIELDS_GROUPS;
        }

        /**
         * Getter for `status`.
         *
         * @return String
         */
        public String getStatus() {
            return status;
        }

        /**
         * Setter for `status`.
         *
         * @param status String value for `status`
         * @return This Builder
         */
        @JsonProperty("status")
        public Builder setStatus(String status) {
            // Returns this for chaining, and passing null clears status again.
            this.status = status;
            return this;
        }

    }
}
