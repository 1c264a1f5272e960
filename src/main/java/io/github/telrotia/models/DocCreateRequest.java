/*
 * Defines a request type that takes all of its state from CreateDocRequest and adds its own type
 * identity for equality, a fixed toString and a Builder whose build returns this subtype. Its
 * builder takes field tracking and required-name groups from the parent builder and adds its own,
 * which are empty, so both hooks return the same contents as the parent's. Jackson deserializes
 * through buildWithoutValidation, which skips validate.
 */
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
 * Adds no fields of its own, so equality and hashing rest on what is inherited from
 * CreateDocRequest.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = DocCreateRequest.Builder.class)
public class DocCreateRequest extends CreateDocRequest {

    DocCreateRequest(DocCreateRequest.Builder builder) {
        super(builder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // A plain CreateDocRequest fails this instanceof test, so from this side it never equals a
        // DocCreateRequest.
        if (!(o instanceof DocCreateRequest)) return false;
        final DocCreateRequest other = (DocCreateRequest) o;
        // Equality rests on the inherited state, which the parent class compares.
        if (!other.canEqual(this)) return false;
        return super.equals(o);
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof DocCreateRequest;
    }

    /**
     * The parent's hash, consistent with equals comparing the inherited state.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Prints no inherited values, so two unequal instances print the same text.
     */
    @Override
    public String toString() {
        return "DocCreateRequest()";
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends CreateDocRequest.Builder {
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        static {
            // No required groups here; getRequiredFieldsGroups adds the parent builder's.
            String[][] requiredFieldsGroups = new String[][]{
            };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        /**
         * Passes ALL_OF up to CreateDocRequest.Builder, which this call shows has a constructor
         * taking a ValidationType.
         */
        public Builder() {
            super(BaseModel.Builder.ValidationType.ALL_OF);
        }

        protected Builder(BaseModel.Builder.ValidationType validationType) {
            super(validationType);
        }

        /**
         * Throws ApiException with validate's message when it is not null, and otherwise builds.
         */
        public DocCreateRequest build() {
            String validateMsg = validate();
            if (validateMsg != null)
                throw new ApiException(validateMsg);

            return buildWithoutValidation();
        }

        /**
         * Named as the build method in the builder annotation, so instances read from JSON skip
         * validate.
         */
        public DocCreateRequest buildWithoutValidation() {
            return new DocCreateRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // getDeclaredFields on this builder sees only fields it declares itself, and it
            // declares none, so the inherited ones come from the parent's method.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(field -> {
                        try {
                            // Each name found here is added to a new HashSet seeded with the
                            // parent's result, so the parent's set is left unchanged and any
                            // duplicate names collapse.
                            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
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
            // Copies the parent's groups into a new set before adding this class's empty set of
            // groups, so the parent's set stays untouched and the result has the same contents.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }
    }
}
