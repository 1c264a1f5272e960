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
 * An API to be created.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = ApiCreateRequest.Builder.class)
@EqualsAndHashCode(callSuper = true)
@ToString
public class ApiCreateRequest extends CreateApiRequest {
    /**
     * Constructor
     *
     * @param builder
     *            The builder object.
     */
    ApiCreateRequest(Builder builder) {
        super(builder);
    }

    /**
     * Jackson deserializes through this builder and finishes with buildWithoutValidation, so
     * parsed JSON is never checked against the required groups; only an explicit build() call
     * validates.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends CreateApiRequest.Builder {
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
            // The no-argument constructor fixes the validation type to ALL_OF, so callers that
            // need another mode must go through the protected constructor from a subclass.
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
        public ApiCreateRequest build() {
            // A null message means validation passed; any non-null text is treated as a failure
            // and becomes the exception message.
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
        public ApiCreateRequest buildWithoutValidation() {
            return new ApiCreateRequest(this);
        }

        /**
         * Get the names of the non-null instance fields of this builder and its parent, essentially the ones
         * initialized through chaining.
         *
         * @return Instance fields with non-null values.
         */
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // getDeclaredFields sees only fields declared on the runtime class, so the fields
            // inherited from parent builders are added from the parent's own method.
            return Arrays.stream(getClass().getDeclaredFields())//
                    .filter(field -> {
                        try {
                            // Static fields such as REQUIRED_FIELDS_GROUPS are skipped so the
                            // constant never counts as a value the caller supplied.
                            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                        }
                        catch (IllegalArgumentException | IllegalAccessException e) {
                            // Reflection failures are rethrown unchecked as ApiException, so a
                            // field that cannot be read stops the build instead of being silently
                            // ignored.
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
            // The set is built from an empty array, so this level adds no group to the
            // parent's.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }
    }
}
