/*
 * Models a password-reset request that declares no fields beyond ResetPasswordRequest, so the
 * parent carries the data and computes equality and hash. The nested Builder's build calls the
 * inherited validate and constructs only when it returns null. Jackson deserializes through the
 * Builder's set methods and buildWithoutValidation, which leaves out that call. The Builder's
 * overridden hooks merge this level's empty field names and required groups into what the parent
 * builder reports.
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
@JsonDeserialize(builder = AuthResetPasswordRequest.Builder.class)
public class AuthResetPasswordRequest extends ResetPasswordRequest {

    /**
     * Package-private; the builder passes to the parent constructor, since this class declares no
     * fields to fill.
     */
    AuthResetPasswordRequest(final AuthResetPasswordRequest.Builder builder) {
        super(builder);
    }

    // Java POJO methods:

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthResetPasswordRequest)) {
            return false;
        }
        final AuthResetPasswordRequest other = (AuthResetPasswordRequest)o;
        // Checking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to refuse this class.
        if (!other.canEqual((Object)this)) {
            return false;
        }
        // No fields exist here to compare, so the parent class compares the fields it holds.
        return super.equals(o);
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AuthResetPasswordRequest;
    }

    @Override
    public int hashCode() {
        // The parent's hash keeps equal instances hashing alike, matching equals.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Prints the class name alone; parent values are omitted because super.toString is never
        // called.
        return "AuthResetPasswordRequest()";
    }

    /**
     * Jackson maps set-prefixed methods to JSON properties and finishes with
     * buildWithoutValidation, so validate is not run for JSON input.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends ResetPasswordRequest.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        static {
            // The empty array produces no groups, so this level requires nothing of its own.
            String[][] requiredFieldsGroups = { };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(g -> Arrays.stream(g).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        public Builder() {
            // The public constructor fixes ValidationType.ALL_OF; subclasses can select another
            // through the protected constructor.
            super(ValidationType.ALL_OF);
        }

        protected Builder(final ValidationType validationType) {
            super(validationType);
        }

        @Override
        public AuthResetPasswordRequest build() {
            // A null message signals success; any other message becomes an ApiException and no
            // instance is made.
            final String validateMsg = this.validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        @Override
        public AuthResetPasswordRequest buildWithoutValidation() {
            return new AuthResetPasswordRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Reflection reads only non-static fields declared on the runtime class; inherited
            // builder fields come from the parent's method.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(f -> {
                        try {
                            // On a plain Builder the only declared field is the static
                            // REQUIRED_FIELDS_GROUPS, excluded here, so the parent's names are
                            // returned in a new set.
                            return !Modifier.isStatic(f.getModifiers())
                                    && f.get(this) != null;
                        }
                        catch (IllegalArgumentException | IllegalAccessException e) {
                            // Reflection failures are rethrown as the unchecked ApiException with
                            // the cause attached.
                            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toCollection(
                            () -> new HashSet<>(super.getNonNullInstanceFieldNames())));
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // The new HashSet keeps addAll from touching the set the parent returned; merging the
            // empty local groups changes nothing.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }

    }

}
