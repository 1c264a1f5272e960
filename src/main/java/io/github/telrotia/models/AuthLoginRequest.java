package io.github.telrotia.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import io.github.telrotia.exceptions.ApiException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Request body for login; it adds no fields of its own, so every instance carries only what the
 * parent class holds.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = AuthLoginRequest.Builder.class)
public class AuthLoginRequest extends AuthRequest {

    AuthLoginRequest(final AuthLoginRequest.Builder builder) {
        super(builder);
    }

    // Java POJO methods:

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthLoginRequest)) {
            return false;
        }
        final AuthLoginRequest other = (AuthLoginRequest) o;
        // The symmetric canEqual check stops a subclass that overrides canEqual from comparing
        // equal in one direction only.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        // No fields are declared here, so any two instances that pass the type checks are equal.
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AuthLoginRequest;
    }

    @Override
    public int hashCode() {
        // A constant hash is consistent with equals, which compares no fields here.
        final int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "AuthLoginRequest()";
    }

    /**
     * Jackson deserializes through buildWithoutValidation, so incoming JSON is not checked against
     * the required groups.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends AuthRequest.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        static {
            // The empty group list means validate has nothing to require for this type.
            String[][] requiredFieldsGroups = { };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(g -> Arrays.stream(g).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        public Builder() {
            super(ValidationType.ALL_OF);
        }

        protected Builder(final ValidationType validationType) {
            super(validationType);
        }

        @Override
        public AuthLoginRequest build() {
            // A non-null message from validate means a rule failed; build then throws ApiException
            // instead of returning an object.
            final String validateMsg = this.validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        @Override
        public AuthLoginRequest buildWithoutValidation() {
            return new AuthLoginRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // getDeclaredFields lists only fields declared by the runtime class, so fields
            // inherited from parent builders are not inspected here.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(f -> {
                        try {
                            return !Modifier.isStatic(f.getModifiers()) && f.get(this) != null;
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
