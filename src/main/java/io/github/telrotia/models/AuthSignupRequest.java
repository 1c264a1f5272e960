/*
 * Models a signup request that adds no fields to AuthRequest, so the parent supplies its data,
 * equality and hash, and only the runtime type differs from a login request. Code calling the
 * nested Builder's build gets the inherited validate check first. Jackson reads JSON through the
 * Builder's set methods and buildWithoutValidation instead, skipping the check. The Builder's
 * overridden hooks fold this level's empty field and group data into the parent builder's.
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
@JsonDeserialize(builder = AuthSignupRequest.Builder.class)
public class AuthSignupRequest extends AuthRequest {

    /**
     * Package-private, so code outside the package builds instances only through the Builder.
     */
    AuthSignupRequest(final AuthSignupRequest.Builder builder) {
        super(builder);
    }

    // Java POJO methods:

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthSignupRequest)) {
            return false;
        }
        final AuthSignupRequest other = (AuthSignupRequest)o;
        // Using the other object's canEqual keeps equals symmetric if a subclass narrows canEqual
        // to reject this class.
        if (!other.canEqual((Object)this)) {
            return false;
        }
        // With no declared fields, the parent class compares the fields it holds.
        return super.equals(o);
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AuthSignupRequest;
    }

    @Override
    public int hashCode() {
        // The parent's hash is consistent with an equals that compares the parent's fields.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Shows the class name only; parent values do not appear because super.toString is not
        // called.
        return "AuthSignupRequest()";
    }

    /**
     * Jackson sets properties through set-prefixed methods and calls buildWithoutValidation, so
     * JSON input skips validate.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends AuthRequest.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        static {
            // No required groups are listed, so this type adds no required fields.
            String[][] requiredFieldsGroups = { };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(g -> Arrays.stream(g).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        public Builder() {
            // The public constructor uses ValidationType.ALL_OF; the protected constructor lets
            // subclasses pick another type.
            super(ValidationType.ALL_OF);
        }

        protected Builder(final ValidationType validationType) {
            super(validationType);
        }

        @Override
        public AuthSignupRequest build() {
            // A null message means the checks passed; otherwise the message is thrown as
            // ApiException before construction.
            final String validateMsg = this.validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        @Override
        public AuthSignupRequest buildWithoutValidation() {
            return new AuthSignupRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Non-static fields declared on the runtime class are checked, with the parent
            // builder fields that the parent's method reports.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(f -> {
                        try {
                            // A plain Builder declares only the static REQUIRED_FIELDS_GROUPS,
                            // which this test skips, so the parent's names come back in a new set.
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
            // Copying first keeps addAll off the set the parent returned; the empty local groups
            // leave the result equal to the parent's.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }

    }

}
