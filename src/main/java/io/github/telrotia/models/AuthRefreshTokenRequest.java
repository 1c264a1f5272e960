/*
 * Models a refresh-token request that adds no fields to RefreshTokenRequest, so data, equality and
 * hashing rest on the parent and only the type differs. Code calling the nested Builder's build
 * gets the inherited validate check before construction. Jackson reads JSON through the Builder's
 * set methods and ends with buildWithoutValidation, so that check is skipped for deserialized
 * input. The Builder's overridden hooks merge this level's empty field and group data into the
 * parent builder's.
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
@JsonDeserialize(builder = AuthRefreshTokenRequest.Builder.class)
public class AuthRefreshTokenRequest extends RefreshTokenRequest {

    /**
     * Package-private, so code outside the package creates instances only through the Builder.
     */
    AuthRefreshTokenRequest(final AuthRefreshTokenRequest.Builder builder) {
        super(builder);
    }

    // Java POJO methods:

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthRefreshTokenRequest)) {
            return false;
        }
        final AuthRefreshTokenRequest other = (AuthRefreshTokenRequest)o;
        // Deferring to the other object's canEqual keeps equals symmetric if a subclass overrides
        // canEqual to refuse this class.
        if (!other.canEqual((Object)this)) {
            return false;
        }
        // No fields are declared here, so the parent class compares the fields it holds.
        return super.equals(o);
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AuthRefreshTokenRequest;
    }

    @Override
    public int hashCode() {
        // The parent's hash stays consistent with equals, which compares the parent's fields.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Returns the bare class name; the parent's field values are not printed because
        // super.toString is never called.
        return "AuthRefreshTokenRequest()";
    }

    /**
     * Jackson maps set-prefixed methods to JSON properties and calls buildWithoutValidation at the
     * end, bypassing validate.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends RefreshTokenRequest.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        static {
            // An empty group array yields an empty set, so this class adds no required field.
            String[][] requiredFieldsGroups = { };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(g -> Arrays.stream(g).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        public Builder() {
            // Fixes ValidationType.ALL_OF for direct use; subclasses choose their own type through
            // the protected constructor.
            super(ValidationType.ALL_OF);
        }

        protected Builder(final ValidationType validationType) {
            super(validationType);
        }

        @Override
        public AuthRefreshTokenRequest build() {
            // A null result means validation passed; any message is thrown as ApiException and no
            // instance is built.
            final String validateMsg = this.validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        @Override
        public AuthRefreshTokenRequest buildWithoutValidation() {
            return new AuthRefreshTokenRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Reflection covers only non-static fields declared on the runtime class; those
            // inherited from parent builders come from the parent's method.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(f -> {
                        try {
                            // Only the static REQUIRED_FIELDS_GROUPS is declared on a plain
                            // Builder, and this test filters it out, so the result is the parent's
                            // names copied into a new set.
                            return !Modifier.isStatic(f.getModifiers())
                                    && f.get(this) != null;
                        }
                        catch (IllegalArgumentException | IllegalAccessException e) {
                            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toCollection(
                            () -> new HashSet<>(super.getNonNullInstanceFieldNames())));
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // A fresh HashSet keeps addAll from changing the set the parent returned; merging the
            // empty REQUIRED_FIELDS_GROUPS adds nothing.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }

    }

}
