/*
 * Subtype of BuildDocRequest that declares no fields, so it inherits apiId, openApiUrl, their
 * getters and the required group that names both. Its Builder adds an empty group list to the
 * parent's groups. It also adds a reflective scan of its runtime class's fields to the parent's
 * field names, so a subclass of this builder can contribute more. build runs validate and throws
 * ApiException on a message, while Jackson uses buildWithoutValidation instead. equals limits
 * matches to this type through canEqual, then defers to BuildDocRequest's field comparison.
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

/** Documentation generation request. */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = BuildBuildDocRequest.Builder.class)
public class BuildBuildDocRequest extends BuildDocRequest {
    
    /**
     * Package-private; the parent constructor reads apiId and openApiUrl from the builder.
     */
    BuildBuildDocRequest(Builder builder) {
        super(builder);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BuildBuildDocRequest)) {
            return false;
        }
        final BuildBuildDocRequest other = (BuildBuildDocRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // After the type checks, apiId and openApiUrl are compared by BuildDocRequest.equals.
        return super.equals(o);
    }
    
    @Override
    protected boolean canEqual(final Object other) {
        // BuildDocRequest.equals, when given an instance of this class, asks it canEqual on the
        // parent instance, which is false. So a BuildDocRequest and a BuildBuildDocRequest with
        // identical apiId and openApiUrl are unequal in both directions.
        return other instanceof BuildBuildDocRequest;
    }
    
    @Override
    public int hashCode() {
        // No fields are declared here, so the result is the parent's.
        return super.hashCode();
    }
    
    @Override
    public String toString() {
        // Unlike the parent's toString, this omits apiId and openApiUrl.
        return "BuildBuildDocRequest()";
    }
    
    /**
     * Builder to construct a new BuildBuildDocRequest.
     */
    @JsonPOJOBuilder(
            buildMethodName = "buildWithoutValidation",
            withPrefix = "set"
    )
    public static class Builder extends BuildDocRequest.Builder {
        
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        
        static {
            // Empty: this level adds no group beyond the parent's apiId/openApiUrl group.
            final String[][] requiredFieldsGroups = {};
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }
        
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
        
        @Override
        public BuildBuildDocRequest build() {
            // validate is inherited; a non-null result aborts the build with that message.
            final String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }
        
        @Override
        public BuildBuildDocRequest buildWithoutValidation() {
            // Deserialization ends here, per the annotation's buildMethodName, without any
            // validate call.
            return new BuildBuildDocRequest(this);
        }
        
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // getDeclaredFields returns only the runtime class's own fields, so the inherited
            // apiId and openApiUrl come from the parent's method.
            return Arrays.stream(getClass().getDeclaredFields())
                    .filter(field -> {
                        try {
                            // Static fields such as REQUIRED_FIELDS_GROUPS are skipped, so only
                            // per-builder values count.
                            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                        } catch(IllegalArgumentException | IllegalAccessException e) {
                            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toCollection(
                            () -> new HashSet<>(super.getNonNullInstanceFieldNames())));
        }
        
        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // Example: the parent returns the one group {apiId, openApiUrl}; adding the empty
            // constant leaves that single group in the copy.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }
    }
}
