/*
 * Holds an immutable set of six optional user attributes, filled in through the nested Builder and
 * read or written as JSON by Jackson. Callers chain set calls on a Builder and then call build,
 * which runs the inherited validate and throws ApiException if it returns a message, or call
 * buildWithoutValidation, which is also what Jackson calls when deserializing. The constructor
 * copies each builder field once, so changing the builder later does not affect an object already
 * built. The builder declares no required field groups, and null fields are left out of serialized
 * JSON.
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
 * NON_NULL leaves unset (null) properties out of serialized output, so a request that sets only
 * email carries just that key. The deserialize annotation sends JSON input through Builder rather
 * than the constructor.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = EditUserRequest.Builder.class)
public class EditUserRequest extends BaseModel {

    @JsonProperty("email")
    private final String email;
    @JsonProperty("firstName")
    private final String firstName;
    /**
     * Boxed Boolean keeps null available to mean not set, which is separate from false; NON_NULL
     * then omits it.
     */
    @JsonProperty("isEnabled")
    private final Boolean isEnabled;
    @JsonProperty("isLiblabAdmin")
    private final Boolean isLiblabAdmin;
    @JsonProperty("lastName")
    private final String lastName;
    @JsonProperty("refreshTokenHash")
    private final String refreshTokenHash;

    /**
     * Package-private, so code outside this package gets instances only through Builder; the
     * builder goes to BaseModel first, then each field is read through the builder's getters.
     */
    EditUserRequest(Builder builder) {
        super(builder);
        this.email = builder.getEmail();
        this.firstName = builder.getFirstName();
        this.isEnabled = builder.getIsEnabled();
        this.isLiblabAdmin = builder.getIsLiblabAdmin();
        this.lastName = builder.getLastName();
        this.refreshTokenHash = builder.getRefreshTokenHash();
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public Boolean getIsLiblabAdmin() {
        return isLiblabAdmin;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRefreshTokenHash() {
        return refreshTokenHash;
    }

        /**
         * Compares the six fields with null-safe equals, the two Booleans first; values held by
         * BaseModel are not part of the comparison because super.equals is not called. Calling
         * other.canEqual(this) keeps equality symmetric: a subclass that overrides canEqual
         * rejects a plain EditUserRequest, so both directions answer false.
         */
        @Override
        public boolean equals(java.lang.Object o) {
            if (o == this) return true;
            if (!(o instanceof EditUserRequest)) return false;
            EditUserRequest other = (EditUserRequest) o;
            if (!other.canEqual(this)) return false;
            java.lang.Object this$isEnabled = this.getIsEnabled();
            java.lang.Object other$isEnabled = other.getIsEnabled();
            if (this$isEnabled == null ? other$isEnabled != null : !this$isEnabled.equals(other$isEnabled)) return false;
            java.lang.Object this$isLiblabAdmin = this.getIsLiblabAdmin();
            java.lang.Object other$isLiblabAdmin = other.getIsLiblabAdmin();
            if (this$isLiblabAdmin == null ? other$isLiblabAdmin != null : !this$isLiblabAdmin.equals(other$isLiblabAdmin)) return false;
            java.lang.Object this$email = this.getEmail();
            java.lang.Object other$email = other.getEmail();
            if (this$email == null ? other$email != null : !this$email.equals(other$email)) return false;
            java.lang.Object this$firstName = this.getFirstName();
            java.lang.Object other$firstName = other.getFirstName();
            if (this$firstName == null ? other$firstName != null : !this$firstName.equals(other$firstName)) return false;
            java.lang.Object this$lastName = this.getLastName();
            java.lang.Object other$lastName = other.getLastName();
            if (this$lastName == null ? other$lastName != null : !this$lastName.equals(other$lastName)) return false;
            java.lang.Object this$refreshTokenHash = this.getRefreshTokenHash();
            java.lang.Object other$refreshTokenHash = other.getRefreshTokenHash();
            if (this$refreshTokenHash == null ? other$refreshTokenHash != null : !this$refreshTokenHash.equals(other$refreshTokenHash))
                return false;
            return true;
        }

        /**
         * A subclass that adds fields can override this to accept only its own type, which the
         * check in equals then enforces.
         */
        protected boolean canEqual(java.lang.Object other) {
            return other instanceof EditUserRequest;
        }

        /**
         * Folds the fields in the same order as equals, each step being result times 59 plus the
         * field's hash, or 43 for null, so equal objects hash alike. With every field null the
         * steps give 102, 6061, 357642, 21100921 and 1244954382, and the last step overflows int
         * and wraps to 437864549. If only isEnabled is true, the first step gives 59 + 1231 =
         * 1290.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            java.lang.Object $isEnabled = this.getIsEnabled();
            result = result * PRIME + ($isEnabled == null ? 43 : $isEnabled.hashCode());
            java.lang.Object $isLiblabAdmin = this.getIsLiblabAdmin();
            result = result * PRIME + ($isLiblabAdmin == null ? 43 : $isLiblabAdmin.hashCode());
            java.lang.Object $email = this.getEmail();
            result = result * PRIME + ($email == null ? 43 : $email.hashCode());
            java.lang.Object $firstName = this.getFirstName();
            result = result * PRIME + ($firstName == null ? 43 : $firstName.hashCode());
            java.lang.Object $lastName = this.getLastName();
            result = result * PRIME + ($lastName == null ? 43 : $lastName.hashCode());
            java.lang.Object $refreshTokenHash = this.getRefreshTokenHash();
            result = result * PRIME + ($refreshTokenHash == null ? 43 : $refreshTokenHash.hashCode());
            return result;
        }

        /**
         * CHECKSTYLE IGNORE JavadocVariable FOR NEXT 6 LINES.
         */
        @Override
        public java.lang.String toString() {
            // Null fields print as the word null, and every value, refreshTokenHash included, is
            // written out in full.
            return "EditUserRequest(email=" + this.getEmail() + ", firstName=" + this.getFirstName() + ", isEnabled=" + this.getIsEnabled() + ", isLiblabAdmin=" + this.getIsLiblabAdmin() + ", lastName=" + this.getLastName() + ", refreshTokenHash=" + this.getRefreshTokenHash() + ")";
        }

    /**
     * Jackson calls the set methods for matching JSON keys and finishes with
     * buildWithoutValidation, so deserialized objects do not pass through the validate call in
     * build.
     */
    @JsonPOJOBuilder(
        buildMethodName = "buildWithoutValidation",
        withPrefix = "set")
    public static class Builder extends BaseModel.Builder {
        /**
         * The outer array is empty, so this is an empty set and no group of field names is marked
         * required for this request. Each inner array, if present, would become one set of names.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS = Arrays.stream(new String[][]{
        })
                .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                .collect(Collectors.toSet());

        @JsonProperty("email")
        private String email;
        @JsonProperty("firstName")
        private String firstName;
        @JsonProperty("isEnabled")
        private Boolean isEnabled;
        @JsonProperty("isLiblabAdmin")
        private Boolean isLiblabAdmin;
        @JsonProperty("lastName")
        private String lastName;
        @JsonProperty("refreshTokenHash")
        private String refreshTokenHash;

        /**
         * The public builder uses ALL_OF validation, and the protected constructor lets subclass
         * builders choose another ValidationType.
         */
        public Builder() {
            super(BaseModel.Builder.ValidationType.ALL_OF);
        }

        protected Builder(BaseModel.Builder.ValidationType validationType) {
            super(validationType);
        }

        /**
         * Builds a new `EditUserRequest` object using the set fields.
         *
         * @return EditUserRequest
         */
        public EditUserRequest build() {
            // validate is inherited. A non-null message is thrown as ApiException, and null lets
            // construction go ahead.
            String validateMsg = this.validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return this.buildWithoutValidation();
        }

        /**
         * Builds a new `EditUserRequest` object using the set fields. This
         * bypasses validation.
         *
         * @return EditUserRequest
         */
        public EditUserRequest buildWithoutValidation() {
            // Reads the builder through its getters at this moment, so fields set afterwards only
            // affect later builds.
            return new EditUserRequest(this);
        }

        /**
         * Returns the names of instance fields that are non-null right now. For example, after
         * setEmail("a") and setIsEnabled(false) it yields {email, isEnabled}, while the static
         * REQUIRED_FIELDS_GROUPS is filtered out. The field names match the JSON property names.
         */
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // getDeclaredFields only lists fields declared on this builder class, so fields of
            // BaseModel.Builder are not included. A subclass builder adds its own fields to these.
            return Arrays.stream(EditUserRequest.Builder.class.getDeclaredFields())
                    .filter(field -> {
                        // Reading these private fields needs no setAccessible because the caller
                        // is Builder itself. Any reflective failure is rewrapped as an unchecked
                        // ApiException, so the stream lambda can throw it.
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
         * Returns the shared static set itself, not a copy.
         */
        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            return Builder.REQUIRED_FIELDS_GROUPS;
        }

        /**
         * Getter for `email`.
         *
         * @return String
         */
        public String getEmail() {
            return email;
        }

        /**
         * Getter for `firstName`.
         *
         * @return String
         */
        public String getFirstName() {
            return firstName;
        }

        /**
         * Getter for `isEnabled`.
         *
         * @return Boolean
         */
        public Boolean getIsEnabled() {
            return isEnabled;
        }

        /**
         * Getter for `isLiblabAdmin`.
         *
         * @return Boolean
         */
        public Boolean getIsLiblabAdmin() {
            return isLiblabAdmin;
        }

        /**
         * Getter for `lastName`.
         *
         * @return String
         */
        public String getLastName() {
            return lastName;
        }

        /**
         * Getter for `refreshTokenHash`.
         *
         * @return String
         */
        public String getRefreshTokenHash() {
            return refreshTokenHash;
        }

        /**
         * Setter for `email`.
         *
         * @param email String value for `email`
         * @return This Builder
         */
        @JsonProperty("email")
        public Builder setEmail(String email) {
            // Returns this so calls can be chained. Passing null clears the field, which drops the
            // name from getNonNullInstanceFieldNames and from JSON output.
            this.email = email;
            return this;
        }

        /**
         * Setter for `firstName`.
         *
         * @param firstName String value for `firstName`
         * @return This Builder
         */
        @JsonProperty("firstName")
        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        /**
         * Setter for `isEnabled`.
         *
         * @param isEnabled Boolean value for `isEnabled`
         * @return This Builder
         */
        @JsonProperty("isEnabled")
        public Builder setIsEnabled(Boolean isEnabled) {
            // Null means unset and is kept distinct from false, so a request can leave enabled
            // state untouched.
            this.isEnabled = isEnabled;
            return this;
        }

        /**
         * Setter for `isLiblabAdmin`.
         *
         * @param isLiblabAdmin Boolean value for `isLiblabAdmin`
         * @return This Builder
         */
        @JsonProperty("isLiblabAdmin")
        public Builder setIsLiblabAdmin(Boolean isLiblabAdmin) {
            this.isLiblabAdmin = isLiblabAdmin;
            return this;
        }

        /**
         * Setter for `lastName`.
         *
         * @param lastName String value for `lastName`
         * @return This Builder
         */
        @JsonProperty("lastName")
        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        /**
         * Setter for `refreshTokenHash`.
         *
         * @param refreshTokenHash String value for `refreshTokenHash`
         * @return This Builder
         */
        @JsonProperty("refreshTokenHash")
        public Builder setRefreshTokenHash(String refreshTokenHash) {
            // The last setter reached is the one that counts; repeated calls just overwrite the
            // field.
            this.refreshTokenHash = refreshTokenHash;
            return this;
        }

    }
}
