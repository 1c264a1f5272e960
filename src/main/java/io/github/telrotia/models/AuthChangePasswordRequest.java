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

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Change the password of a user.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = AuthChangePasswordRequest.Builder.class)
@EqualsAndHashCode(callSuper = true)
@ToString
public class AuthChangePasswordRequest extends ChangePasswordRequest {
    /**
     * Constructor
     *
     * @param builder
     *            The builder object.
     */
    AuthChangePasswordRequest(Builder builder) {
        super(builder);
    }

    /**
     * Jackson builds through buildWithoutValidation, so deserialized password-change requests are
     * not checked against the required groups; only an explicit build() call validates them.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends ChangePasswordRequest.Builder {
        /**
         * Constant containing the sets of required field groups.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS = Arrays//
                .stream(new String[][] {})//
                .map(group -> Arrays.stream(group)//
                        .collect(Collectors.toSet()))//
                .collect(Collectors.toSet());

        /**
         * Constructor
         */
        public Builder() {
            // The no-argument constructor always uses ALL_OF; other validation types are reachable
            // only through the protected constructor.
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
        @Override
        public AuthChangePasswordRequest build() {
            // A null message means validation passed; a non-null message is thrown as ApiException
            // before the request object is created.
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
        @Override
        public AuthChangePasswordRequest buildWithoutValidation() {
            return new AuthChangePasswordRequest(this);
        }

        /**
         * Get the names of the non-null instance fields of this builder and its parent, essentially the ones
         * initialized through chaining.
         *
         * @return Instance fields with non-null values.
         */
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Only fields declared directly on the runtime class are examined here, so fields
            // inherited from ChangePasswordRequest.Builder are added from its own method.
            return Arrays.stream(getClass().getDeclaredFields())//
                    .filter(field -> {
                        try {
                            // Static fields are excluded so the REQUIRED_FIELDS_GROUPS constant
                            // never counts as a value the caller set.
                            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                        }
                        catch (IllegalArgumentException | IllegalAccessException e) {
                            throw new ApiException(
                                    "Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toCollection(
                            () -> new HashSet<>(super.getNonNullInstanceFieldNames())));
        }

        /**
         * Get the sets of required field groups.
         *
         * @return The parent's groups and the {@link #REQUIRED_FIELDS_GROUPS} constant.
         */
        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // The groups come from an empty array, so this level adds none to the parent's.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }
    }
}
