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
 * An artifact to be created.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = ArtifactCreateRequest.Builder.class)
@EqualsAndHashCode(callSuper = true)
@ToString
public class ArtifactCreateRequest extends CreateArtifactRequest {
    /**
     * Constructor
     *
     * @param builder
     *            The builder object.
     */
    ArtifactCreateRequest(Builder builder) {
        super(builder);
    }

    /**
     * Deserialization finishes with buildWithoutValidation, so JSON input is never validated
     * against the required groups; only an explicit build() call checks them.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends CreateArtifactRequest.Builder {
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
            // The default constructor fixes ALL_OF; a subclass that needs a different validation
            // mode must use the protected constructor.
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
        public ArtifactCreateRequest build() {
            // A null message means the builder passed validation; any non-null text is thrown as
            // ApiException and nothing is constructed.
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
        public ArtifactCreateRequest buildWithoutValidation() {
            return new ArtifactCreateRequest(this);
        }

        /**
         * Get the names of the non-null instance fields of this builder and its parent, essentially the ones
         * initialized through chaining.
         *
         * @return Instance fields with non-null values.
         */
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // getDeclaredFields returns only fields of the runtime class, so those inherited from
            // CreateArtifactRequest.Builder are added from its own method.
            return Arrays.stream(getClass().getDeclaredFields())//
                    .filter(field -> {
                        try {
                            // Static fields are excluded so the REQUIRED_FIELDS_GROUPS constant is
                            // not reported as a field the caller set.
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
            // The groups are built from an empty array, so this level adds no required fields to
            // the parent's.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }
    }
}
