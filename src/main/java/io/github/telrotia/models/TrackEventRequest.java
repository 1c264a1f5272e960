/*
 * Request model for a named event with an optional metadata object and an optional user token,
 * plus a nested Metadata model that declares no fields. Both classes are built through nested
 * builders that Jackson uses to read JSON, calling set methods and then buildWithoutValidation.
 * build() instead runs validate() first and throws ApiException on a message. The outer builder
 * lists only name as required. The outer equals and hashCode include metadata, whose own equals
 * treats any two plain Metadata instances as equal.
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
 * A null metadata or userToken is dropped from the serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = TrackEventRequest.Builder.class)
public class TrackEventRequest extends BaseModel {

    /**
     * Holds an instance of the nested Metadata model defined below.
     */
    @JsonProperty("metadata")
    private final Metadata metadata;

    @JsonProperty("name")
    private final String name;

    @JsonProperty("userToken")
    private final String userToken;

    /**
     * Copies the three builder values once; the Metadata reference is shared with the builder, not
     * duplicated.
     */
    TrackEventRequest(Builder builder) {
        super(builder);
        this.metadata = builder.getMetadata();
        this.name = builder.getName();
        this.userToken = builder.getUserToken();
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public String getName() {
        return name;
    }

    public String getUserToken() {
        return userToken;
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        @JsonProperty("metadata")
        private Metadata metadata;

        @JsonProperty("name")
        private String name;

        @JsonProperty("userToken")
        private String userToken;

        static {
            // Only name is required. The string must match the builder field name returned by
            // getNonNullInstanceFieldNames; metadata and userToken are absent, so leaving them
            // null never yields a required-group entry.
            String[][] requiredFieldsGroups = {{"name"}};
            REQUIRED_FIELDS_GROUPS =
                    Arrays.stream(requiredFieldsGroups).map(group -> Arrays.stream(group).collect(Collectors.toSet())).collect(Collectors.toSet());
        }

        public Builder() {
            super(ValidationType.ALL_OF);
        }

        /**
         * Lets subclasses pass a validation type other than the ALL_OF fixed by the public
         * constructor.
         */
        protected Builder(ValidationType validationType) {
            super(validationType);
        }

        /**
         * Method to allow for construction and validation of the object using the builder.
         *
         * @return TrackEventRequest built from builder.
         */
        public TrackEventRequest build() {
            // validate() returns null when the builder passes; otherwise its message is thrown and
            // nothing is built.
            String validateMsg = validate();

            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }

            return buildWithoutValidation();
        }

        /**
         * Method to allow for construction of the object using the builder without validation.
         *
         * @return TrackEventRequest built from builder.
         */
        public TrackEventRequest buildWithoutValidation() {
            return new TrackEventRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Uses TrackEventRequest.Builder.class rather than getClass(), so the names come from
            // this class's fields even for a subclass. Example: with name set to "click" and the
            // rest null, the result is {"name"}; metadata joins the set once any Metadata object
            // is assigned.
            return Arrays.stream(TrackEventRequest.Builder.class.getDeclaredFields())
                    .filter(field -> {
                        try {
                            return !Modifier.isStatic(field.getModifiers()) && (field.get(this) != null);
                        } catch (IllegalArgumentException | IllegalAccessException e) {
                            // Checked reflection exceptions cannot leave the lambda, so they are
                            // wrapped in the unchecked ApiException with the cause kept.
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

        public Metadata getMetadata() {
            return metadata;
        }

        public String getName() {
            return name;
        }

        public String getUserToken() {
            return userToken;
        }

        /**
         * Setter for metadata.
         *
         * @param metadata Value for optional object
         * @return Builder
         */
        @JsonProperty("metadata")
        public TrackEventRequest.Builder setMetadata(Metadata metadata) {
            // No copy is taken, so the builder and every request built from it refer to the same
            // Metadata object.
            this.metadata = metadata;
            return this;
        }

        /**
         * Setter for name.
         *
         * @param name Value for required string
         * @return Builder
         */
        @JsonProperty("name")
        public TrackEventRequest.Builder setName(String name) {
            // A null argument clears the name; the method returns this for chaining.
            this.name = name;
            return this;
        }

        /**
         * Setter for userToken.
         *
         * @param userToken Value for optional string
         * @return Builder
         */
        @JsonProperty("userToken")
        public TrackEventRequest.Builder setUserToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

    }

    /**
     * Nested model with no declared fields; its equals, hashCode and toString therefore have
     * nothing to compare, hash or print.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = Metadata.Builder.class)
    public static class Metadata extends BaseModel {

        Metadata(Builder builder) {
            super(builder);
        }

        @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
        public static class Builder extends BaseModel.Builder {

            static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

            static {
                // No groups are declared, so the required-groups set is empty.
                String[][] requiredFieldsGroups = {};
                REQUIRED_FIELDS_GROUPS =
                        Arrays.stream(requiredFieldsGroups).map(group -> Arrays.stream(group).collect(Collectors.toSet())).collect(Collectors.toSet());
            }

            public Builder() {
                super(ValidationType.ALL_OF);
            }

            protected Builder(ValidationType validationType) {
                super(validationType);
            }

            /**
             * Method to allow for construction and validation of the object using the builder.
             *
             * @return Metadata built from builder.
             */
            public Metadata build() {
                // Same order as the outer builder: validate first, and throw on a non-null message
                // before anything is constructed.
                String validateMsg = validate();

                if (validateMsg != null) {
                    throw new ApiException(validateMsg);
                }

                return buildWithoutValidation();
            }

            /**
             * Method to allow for construction of the object using the builder without validation.
             *
             * @return Metadata built from builder.
             */
            public Metadata buildWithoutValidation() {
                return new Metadata(this);
            }

            @Override
            protected Set<String> getNonNullInstanceFieldNames() {
                // When the runtime class is Metadata.Builder, its only declared field is the
                // static REQUIRED_FIELDS_GROUPS, which the filter drops, so the result is an empty
                // set.
                return Arrays.asList(this.getClass().getDeclaredFields()).stream()
                        .filter(field -> {
                            try {
                                return !Modifier.isStatic(field.getModifiers()) && (field.get(this) != null);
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

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Metadata)) {
                return false;
            }
            // Past the type check and canEqual there are no fields to compare, so any two Metadata
            // instances that reach here are equal.
            Metadata other = (Metadata) o;
            if (!other.canEqual(this)) {
                return false;
            }
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof Metadata;
        }

        @Override
        public int hashCode() {
            // A constant hash agrees with equals, since every Metadata passing canEqual equals
            // every other.
            return 1;
        }

        @Override
        public String toString() {
            return "TrackEventRequest.Metadata()";
        }

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TrackEventRequest)) {
            return false;
        }
        TrackEventRequest other = (TrackEventRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Metadata is compared through Metadata.equals, so two plain non-null Metadata values
        // match, and in practice only null versus non-null separates them here.
        Object this$metadata = this.getMetadata();
        Object other$metadata = other.getMetadata();
        if (this$metadata == null ? other$metadata != null : !this$metadata.equals(other$metadata)) {
            return false;
        }
        Object this$name = this.getName();
        Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            return false;
        }
        Object this$userToken = this.getUserToken();
        Object other$userToken = other.getUserToken();
        return this$userToken == null ? other$userToken == null : this$userToken.equals(other$userToken);
    }

    /**
     * Asked of the other object in equals, letting a subclass that overrides it decline equality
     * with a plain TrackEventRequest.
     */
    protected boolean canEqual(Object other) {
        return other instanceof TrackEventRequest;
    }

    @Override
    public int hashCode() {
        // Each field multiplies the running value by 59 and adds its hash, or 43 for null, and a
        // non-null Metadata contributes 1. Example: metadata set, name "a" (hash 97) and userToken
        // null give 1*59+1 = 60, then 60*59+97 = 3637, then 3637*59+43 = 214626.
        int PRIME = 59;
        int result = 1;
        Object $metadata = this.getMetadata();
        result = result * PRIME + ($metadata == null ? 43 : $metadata.hashCode());
        Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $userToken = this.getUserToken();
        result = result * PRIME + ($userToken == null ? 43 : $userToken.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Metadata prints as TrackEventRequest.Metadata(), nulls print as "null", and userToken is
        // printed as is.
        return "TrackEventRequest(metadata=" + this.getMetadata() + ", name=" + this.getName() + ", userToken=" + this.getUserToken() + ")";
    }

}
