/*
 * Models a request carrying a single email string, taken from the builder when the object is
 * constructed and kept in a final field. Equality, hashing and toString all go through getEmail.
 * The nested Builder holds the settable email, is used by Jackson via setEmail and then
 * buildWithoutValidation, and reports one required group naming email; build runs validate() first
 * and raises ApiException on any message.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = ResetPasswordRequest.Builder.class)
public class ResetPasswordRequest extends BaseModel {
    @JsonProperty("email")
    private final String email;

    ResetPasswordRequest(Builder builder) {
        super(builder);
        // Copies the builder's email once; changing the builder afterwards leaves this request
        // unchanged.
        email = builder.getEmail();
    }

    /**
    * Getter for "email". Email of user to reset password
    * @return String email.
    */
    public String getEmail() {
        return email;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ResetPasswordRequest)) return false;
        final ResetPasswordRequest other = (ResetPasswordRequest) o;
        // Calling canEqual on the other object makes the check symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$email = this.getEmail();
        final Object other$email = other.getEmail();
        // Null on both sides is a match; null on only one side is not.
        if (
            this$email == null ? other$email != null : !this$email.equals(other$email)
        ) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ResetPasswordRequest;
    }

    public int hashCode() {
        final int prime = 59;
        int result = 1;
        final Object $email = this.getEmail();
        // Example: a null email yields 1 * 59 + 43 = 102, while the email "x" yields 1 * 59 + 120
        // = 179; this uses the same value as equals, so equal requests hash alike.
        result = result * prime + ($email == null ? 43 : $email.hashCode());
        return result;
    }

    public String toString() {
        return "ResetPasswordRequest" + "(email=" + this.getEmail() + ")";
    }

    /**
     * Reading JSON finishes in buildWithoutValidation, so the validate() call in build is not
     * applied to deserialized input.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        @JsonProperty("email")
        private String email;

        static {
            // A set holding one group, which holds only the name email.
            String[][] requiredFieldsGroups = { { "email" } };
            REQUIRED_FIELDS_GROUPS =
                Arrays
                    .stream(requiredFieldsGroups)
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        public Builder() {
            super(ValidationType.ALL_OF);
        }

        protected Builder(ValidationType validationType) {
            super(validationType);
        }

        public ResetPasswordRequest build() {
            String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        public ResetPasswordRequest buildWithoutValidation() {
            return new ResetPasswordRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Only fields declared on this Builder class are scanned, with nothing merged from the
            // parent; the result is the set of email when email is non-null, otherwise empty, and
            // a failed reflective read becomes an ApiException.
            return Arrays
                .stream(ResetPasswordRequest.Builder.class.getDeclaredFields())
                .filter(field -> {
                    try {
                        return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                    } catch (IllegalArgumentException | IllegalAccessException e) {
                        throw new ApiException(
                            "Unexpected exception thrown while accessing instance fields.",
                            e
                        );
                    }
                })
                .map(Field::getName)
                .collect(Collectors.toSet());
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // Hands out the shared static set itself on every call.
            return REQUIRED_FIELDS_GROUPS;
        }

        public String getEmail() {
            return email;
        }

        /**
        * Setter for "email". Email of user to reset password
        * @param email
        * @return Builder instance for further building
        */
        @JsonProperty("email")
        public Builder setEmail(String email) {
            // Setting null removes email from the reported non-null field names.
            this.email = email;
            return this;
        }
    }
}
