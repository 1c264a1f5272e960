/*
 * Models a login request that declares no fields of its own, so its data, equality and hash come
 * from AuthRequest and only its runtime type sets it apart. Outside the package, instances come
 * from the nested Builder, whose build runs the inherited validate check first. Jackson instead
 * reads JSON through the Builder's set methods and buildWithoutValidation, which skips that check.
 * The Builder's two overridden hooks merge this level's empty field and group data into what the
 * parent builder reports.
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
@JsonDeserialize(builder = AuthLoginRequest.Builder.class)
public class AuthLoginRequest extends AuthRequest {

    /**
     * Package-private, so callers outside the package must go through the Builder.
     */
    AuthLoginRequest(final AuthLoginRequest.Builder builder) {
        super(builder);
    }

    // Java POJO methods:

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthLoginRequest)) {
            return false;
        }
        final AuthLoginRequest other = (AuthLoginRequest) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass narrows
        // canEqual to refuse plain instances of this class.
        if (!other.canEqual(this)) {
            return false;
        }
        // No fields are declared here, so the parent class compares the fields it holds.
        return super.equals(o);
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AuthLoginRequest;
    }

    @Override
    public int hashCode() {
        // The parent's hash is consistent with equals, which compares the parent's fields.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Prints no values, not even the parent's, because super.toString is never called.
        return "AuthLoginRequest()";
    }

    /**
     * Jackson fills the Builder through set-prefixed methods and finishes with
     * buildWithoutValidation, so JSON input never passes through validate.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends AuthRequest.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        static {
            // The empty group list means this type requires nothing beyond its parent's groups.
            String[][] requiredFieldsGroups = { };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(g -> Arrays.stream(g).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        public Builder() {
            super(ValidationType.ALL_OF);
        }

        protected Builder(final ValidationType validationType) {
            super(validationType);
        }

        @Override
        public AuthLoginRequest build() {
            // A null message means the checks passed; any other message is thrown as ApiException
            // before an instance exists.
            final String validateMsg = this.validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        @Override
        public AuthLoginRequest buildWithoutValidation() {
            return new AuthLoginRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // getDeclaredFields lists only fields declared by the runtime class, so fields
            // inherited from parent builders are added from the parent's own method.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(f -> {
                        try {
                            // When the runtime class is this Builder, its only declared field is
                            // the static REQUIRED_FIELDS_GROUPS, which this test drops, so the
                            // result holds just the parent's names in a new set.
                            return !Modifier.isStatic(f.getModifiers()) && f.get(this) != null;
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
            // A new HashSet lets addAll run without altering the set the parent returned; adding
            // the empty REQUIRED_FIELDS_GROUPS leaves the parent's groups as they were.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }

    }

}
