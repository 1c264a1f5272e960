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
 * Adds no fields of its own, so equality and hashing ignore everything inherited from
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
        if (!(o instanceof DocCreateRequest)) return false;
        final DocCreateRequest other = (DocCreateRequest) o;
        // Equality ignores all inherited state: any two DocCreateRequest instances are equal.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof DocCreateRequest;
    }

    /**
     * Constant hash 1, consistent with equals treating every instance as equal.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "DocCreateRequest()";
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends CreateDocRequest.Builder {
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        static {
            // No required groups here, and this set replaces whatever the parent builder would
            // require.
            String[][] requiredFieldsGroups = new String[][]{
            };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        public Builder() {
            super(BaseModel.Builder.ValidationType.ALL_OF);
        }

        protected Builder(BaseModel.Builder.ValidationType validationType) {
            super(validationType);
        }

        public DocCreateRequest build() {
            String validateMsg = validate();
            if (validateMsg != null)
                throw new ApiException(validateMsg);

            return buildWithoutValidation();
        }

        public DocCreateRequest buildWithoutValidation() {
            return new DocCreateRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // getDeclaredFields on this builder sees only fields it declares itself, and it
            // declares none, so inherited setters never count as set.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(field -> {
                        try {
                            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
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
