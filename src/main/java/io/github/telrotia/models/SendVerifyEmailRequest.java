/*
 * Request model holding a single email string, created through its nested Builder, which Jackson
 * also uses to read JSON. build() checks the builder with validate() and throws ApiException when
 * that returns a message. buildWithoutValidation, the method Jackson calls, skips the check. The
 * builder declares email as its only required field and reports it as set whenever it is non-null.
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
 * Null email is left out of the serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = SendVerifyEmailRequest.Builder.class)
public class SendVerifyEmailRequest extends BaseModel {

    @JsonProperty("email")
    private final String email;

    SendVerifyEmailRequest(Builder builder) {
        super(builder);
        this.email = builder.getEmail();
    }

    public String getEmail() {
        return email;
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        @JsonProperty("email")
        private String email;

        static {
            // The single group {"email"} must match the builder field name that
            // getNonNullInstanceFieldNames reports, so renaming the field means updating this
            // string too.
            String[][] requiredFieldsGroups = {{"email"}};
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
         * @return SendVerifyEmailRequest built from builder.
         */
        public SendVerifyEmailRequest build() {
            // The check runs before construction: null means valid, and anything else is thrown as
            // the exception message.
            String validateMsg = validate();

            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }

            return buildWithoutValidation();
        }

        /**
         * Method to allow for construction of the object using the builder without validation.
         *
         * @return SendVerifyEmailRequest built from builder.
         */
        public SendVerifyEmailRequest buildWithoutValidation() {
            return new SendVerifyEmailRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Reads the fields of SendVerifyEmailRequest.Builder itself rather than of the runtime
            // class, so a subclass still gets this class's fields. The static group set is
            // skipped, giving {"email"} once an email is set and an empty set otherwise. Only null
            // is filtered out, so any non-null email counts as set, whatever its content.
            return Arrays.stream(SendVerifyEmailRequest.Builder.class.getDeclaredFields())
                    .filter(field -> {
                        try {
                            return !Modifier.isStatic(field.getModifiers()) && (field.get(this) != null);
                        } catch (IllegalArgumentException | IllegalAccessException e) {
                            // Wraps the checked reflection exceptions, which the lambda cannot
                            // throw, in the unchecked ApiException.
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

        public String getEmail() {
            return email;
        }

        /**
         * Setter for email.
         *
         * @param email Value for required string
         * @return Builder
         */
        @JsonProperty("email")
        public Builder setEmail(String email) {
            // Stores the value as given, with no format check, and returns this for chaining.
            this.email = email;
            return this;
        }

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SendVerifyEmailRequest)) {
            return false;
        }
        SendVerifyEmailRequest other = (SendVerifyEmailRequest) o;
        // After canEqual, the result depends on email alone, and null is equal only to null.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$email = this.getEmail();
        Object other$email = other.getEmail();
        return this$email == null ? other$email == null : this$email.equals(other$email);
    }

    protected boolean canEqual(Object other) {
        return other instanceof SendVerifyEmailRequest;
    }

    @Override
    public int hashCode() {
        // With a null email the hash is 1*59+43 = 102; with "a", whose String hash is 97, it is
        // 1*59+97 = 156.
        int PRIME = 59;
        int result = 1;
        Object $email = this.getEmail();
        result = result * PRIME + ($email == null ? 43 : $email.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SendVerifyEmailRequest(email=" + this.getEmail() + ")";
    }

}
