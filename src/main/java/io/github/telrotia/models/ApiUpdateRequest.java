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
 * Update API details.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = ApiUpdateRequest.Builder.class)
@EqualsAndHashCode(callSuper = true)
@ToString
public class ApiUpdateRequest extends UpdateApiRequest {
    /**
     * Constructor
     *
     * @param builder
     *            The builder object.
     */
    ApiUpdateRequest(Builder builder) {
        // All state is handled by the parent constructor; this subclass adds no fields.
        super(builder);
    }

    /**
     * Jackson finishes with buildWithoutValidation, so deserialized input skips the required-group
     * check; only an explicit build() call runs validate().
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends UpdateApiRequest.Builder {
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
            // The default constructor always selects ALL_OF; any other validation type can only
            // come through the protected constructor.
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
        public ApiUpdateRequest build() {
            // A null message means validation passed; any other text is thrown as ApiException
            // before any object is built.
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
        public ApiUpdateRequest buildWithoutValidation() {
            return new ApiUpdateRequest(this);
        }

        /**
         * Get the names of the non-null instance fields of this builder and its parent, essentially the ones
         * initialized through chaining.
         *
         * @return Instance fields with non-null values.
         */
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Only fields declared on the runtime class are read here; those inherited from
            // UpdateApiRequest.Builder are added from its own method.
            return Arrays.stream(getClass().getDeclaredFields())//
                    .filter(field -> {
                        try {
                            // Static fields are skipped so the REQUIRED_FIELDS_GROUPS constant is
                            // never mistaken for a supplied value.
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
