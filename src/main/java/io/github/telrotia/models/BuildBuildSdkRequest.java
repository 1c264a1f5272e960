/*
 * Request type layered on CreateSdkBuildRequest with no fields of its own, so every value and
 * getter comes from the parent. Its Builder chains to the parent builder: build runs validate and
 * throws ApiException on a non-null message. Jackson deserialization, per the annotations, uses
 * set-prefixed setters and buildWithoutValidation instead. The builder reports the parent's
 * non-null field names plus any non-static fields declared on the runtime builder class, and the
 * parent's required groups plus an empty set of its own.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = BuildBuildSdkRequest.Builder.class)
public class BuildBuildSdkRequest extends CreateSdkBuildRequest {
    
    /**
     * Reachable only from this package; Builder passes itself, and the parent constructor reads
     * the inherited values.
     */
    BuildBuildSdkRequest(Builder builder) {
        super(builder);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BuildBuildSdkRequest)) {
            return false;
        }
        final BuildBuildSdkRequest other = (BuildBuildSdkRequest) o;
        // A subclass that narrows canEqual rejects this object here, which keeps equals symmetric
        // with that subclass.
        if (!other.canEqual(this)) {
            return false;
        }
        // Inherited fields decide the rest, using CreateSdkBuildRequest's comparison.
        return super.equals(o);
    }
    
    @Override
    protected boolean canEqual(final Object other) {
        // Accepts this type and its subclasses; anything higher up the hierarchy fails the check
        // in equals.
        return other instanceof BuildBuildSdkRequest;
    }
    
    @Override
    public int hashCode() {
        // No fields are declared here, so the result is the parent's.
        return super.hashCode();
    }
    
    @Override
    public String toString() {
        // Fixed text that contains none of the inherited values.
        return "BuildBuildSdkRequest()";
    }
    
    /**
     * Builder to construct a new BuildBuildSdkRequest.
     */
    @JsonPOJOBuilder(
            buildMethodName = "buildWithoutValidation",
            withPrefix = "set"
    )
    public static class Builder extends CreateSdkBuildRequest.Builder {
        
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        
        static {
            final String[][] requiredFieldsGroups = {};
            // An empty outer array streams to an empty set, so REQUIRED_FIELDS_GROUPS holds zero
            // groups.
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }
        
        /**
         * Create a new builder with {@code ValidationType.ALL_OF} validation.
         */
        public Builder() {
            // Callers of the public constructor always get ALL_OF; the protected one lets
            // subclasses pick another type.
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
        public BuildBuildSdkRequest build() {
            // Only build validates; calling buildWithoutValidation directly skips the check.
            final String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }
        
        @Override
        public BuildBuildSdkRequest buildWithoutValidation() {
            // Hands the whole builder to the constructor, which reads the values before returning.
            return new BuildBuildSdkRequest(this);
        }
        
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Fields declared on the runtime class are added to the parent builder's.
            return Arrays.stream(getClass().getDeclaredFields())
                    .filter(field -> {
                        try {
                            // Instance fields holding null are left out, so an unset field never
                            // appears in the result.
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
            // A new HashSet, so addAll works on a copy whatever kind of set the parent returns.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }
    }
}
