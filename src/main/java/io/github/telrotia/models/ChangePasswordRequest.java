/*
 * Immutable request carrying a single password string, which is left out of the JSON when null.
 * The nested Builder collects the value, and build runs validate and throws ApiException on a
 * non-null message. Only then does the package-private constructor copy the password into a final
 * field. Jackson instead fills the builder through setPassword and calls buildWithoutValidation.
 * The builder declares one required group containing only password, and counts password as set
 * when it is non-null. equals and hashCode use that single field, and canEqual keeps equality
 * symmetric with subclasses.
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
@JsonDeserialize(builder = ChangePasswordRequest.Builder.class)
public class ChangePasswordRequest extends BaseModel {
    /**
     * Final and set only from the builder, so the value cannot change after construction.
     */
    @JsonProperty("password")
    private final String password;
    
    ChangePasswordRequest(Builder builder) {
        super(builder);
        // Read through the builder's getter; the constructor does no check, so a null password is
        // copied as null.
        this.password = builder.getPassword();
    }
    
    public String getPassword() {
        return this.password;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChangePasswordRequest)) {
            return false;
        }
        final ChangePasswordRequest other = (ChangePasswordRequest) o;
        // Rejects the match when other is a subclass that narrows canEqual, so equality holds in
        // both directions or in neither.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$password = this.getPassword();
        final Object other$password = other.getPassword();
        // Two null passwords compare equal; a null against a non-null value does not.
        if (this$password == null ? other$password != null : !this$password.equals(other$password)) {
            return false;
        }
        return true;
    }
    
    protected boolean canEqual(final Object other) {
        return other instanceof ChangePasswordRequest;
    }
    
    @Override
    public int hashCode() {
        // Example: a null password gives 1*59+43 = 102; otherwise the result is 59 plus the
        // string's hashCode.
        final int PRIME = 59;
        int result = 1;
        final Object $password = this.getPassword();
        result = result * PRIME + ($password == null ? 43 : $password.hashCode());
        return result;
    }
    
    @Override
    public String toString() {
        return "ChangePasswordRequest(password=" + this.getPassword() + ")";
    }
    
    /**
     * Builder to construct a new ChangePasswordRequest.
     */
    @JsonPOJOBuilder(
            buildMethodName = "buildWithoutValidation",
            withPrefix = "set"
    )
    public static class Builder extends BaseModel.Builder {
        
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        
        static {
            // A single group holding only password; duplicate names within a group would collapse
            // in the set.
            final String[][] requiredFieldsGroups = {
                    {"password"},
            };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }
        
        /**
         * Mutable builder field; it stays null until setPassword is called.
         */
        @JsonProperty("password")
        private String password;
        
        /**
         * Create a new builder with {@code ValidationType.ALL_OF} validation.
         */
        public Builder() {
            super(ValidationType.ALL_OF);
        }
        
        /**
         * Create a new builder with the given validation type.
         *
         * @param validationType The validation type.
         */
        protected Builder(final ValidationType validationType) {
            super(validationType);
        }
        
        public ChangePasswordRequest build() {
            // A non-null message aborts the build with an ApiException carrying that message.
            final String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }
        
        public ChangePasswordRequest buildWithoutValidation() {
            // Called directly by Jackson, as named in @JsonPOJOBuilder, so no validation runs
            // during deserialization.
            return new ChangePasswordRequest(this);
        }
        
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Fixed to this builder's declared fields, so the result is either empty or
            // {password}.
            return Arrays.stream(ChangePasswordRequest.Builder.class.getDeclaredFields())
                    .filter(field -> {
                        try {
                            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                        } catch(IllegalArgumentException | IllegalAccessException e) {
                            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toSet());
        }
        
        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // The shared static set is returned without copying.
            return REQUIRED_FIELDS_GROUPS;
        }
        
        public String getPassword() {
            return this.password;
        }
        
        @JsonProperty("password")
        public ChangePasswordRequest.Builder setPassword(final String password) {
            this.password = password;
            return this;
        }
    }
}
