package io.github.telrotia.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import io.github.telrotia.exceptions.ApiException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Adds no fields of its own; all state and validation beyond this class come from
 * CreateTokenRequest.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = TokenCreateRequest.Builder.class)
public class TokenCreateRequest extends CreateTokenRequest {

    TokenCreateRequest(Builder builder) {
        super(builder);
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends CreateTokenRequest.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        static {
            // No required groups are declared at this level, so the stream yields an empty set of
            // groups, and only the parent's apply.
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
         * @return TokenCreateRequest built from builder.
         */
        @Override
        public TokenCreateRequest build() {
            String validateMsg = validate();

            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }

            return buildWithoutValidation();
        }

        /**
         * Method to allow for construction of the object using the builder without validation.
         *
         * @return TokenCreateRequest built from builder.
         */
        @Override
        public TokenCreateRequest buildWithoutValidation() {
            return new TokenCreateRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // getDeclaredFields() on this builder class returns no instance fields, because the
            // fields live in the parent builder, whose method reports them.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(field -> {
                        try {
                            return !Modifier.isStatic(field.getModifiers()) && (field.get(this) != null);
                        } catch (IllegalArgumentException | IllegalAccessException e) {
                            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toCollection(
                            () -> new HashSet<>(super.getNonNullInstanceFieldNames())));
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TokenCreateRequest)) {
            return false;
        }
        // With no fields of its own, two TokenCreateRequest instances that pass canEqual are
        // equal when their inherited state is.
        TokenCreateRequest other = (TokenCreateRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        return super.equals(o);
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof TokenCreateRequest;
    }

    @Override
    public int hashCode() {
        // The parent's hash, consistent with equals comparing the inherited state.
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "TokenCreateRequest()";
    }

}
