/*
 * Models a request to resend a verification email, adding no fields to SendVerifyEmailRequest, so
 * the parent holds the data and decides equality and hash. Instances come from the nested Builder,
 * whose build runs the inherited validate check and throws ApiException on any message. Jackson
 * uses the same Builder's set methods and buildWithoutValidation, so deserialized input skips that
 * check. The Builder's overridden hooks add this level's empty field names and required groups to
 * the parent builder's.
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
@JsonDeserialize(builder = AuthResendVerifictionEmailRequest.Builder.class)
public class AuthResendVerifictionEmailRequest extends SendVerifyEmailRequest {

    /**
     * Package-private, so the Builder is the route for callers outside the package; the parent
     * constructor takes the builder's state.
     */
    AuthResendVerifictionEmailRequest(final AuthResendVerifictionEmailRequest.Builder builder) {
        super(builder);
    }

    // Java POJO methods:

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthResendVerifictionEmailRequest)) {
            return false;
        }
        final AuthResendVerifictionEmailRequest other = (AuthResendVerifictionEmailRequest)o;
        // Calling canEqual on the other object keeps equality symmetric when a subclass narrows
        // canEqual to exclude this class.
        if (!other.canEqual((Object)this)) {
            return false;
        }
        // Since no fields are declared here, the parent class compares the fields it holds.
        return super.equals(o);
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AuthResendVerifictionEmailRequest;
    }

    @Override
    public int hashCode() {
        // The parent's hash agrees with an equals that compares the parent's fields, satisfying
        // the hashCode contract.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Only the class name is printed; the parent's values stay out because super.toString is
        // not called.
        return "AuthResendVerifictionEmailRequest()";
    }

    /**
     * Jackson fills the Builder through set-prefixed methods and calls buildWithoutValidation, so
     * JSON input is not validated here.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends SendVerifyEmailRequest.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        static {
            // An empty array becomes an empty set, so this level contributes no required group of
            // its own.
            String[][] requiredFieldsGroups = { };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(g -> Arrays.stream(g).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        public Builder() {
            // The public constructor sets ValidationType.ALL_OF; the protected constructor lets
            // subclasses pass another type.
            super(ValidationType.ALL_OF);
        }

        protected Builder(final ValidationType validationType) {
            super(validationType);
        }

        @Override
        public AuthResendVerifictionEmailRequest build() {
            // validate returns null when the checks pass; otherwise its message is thrown as
            // ApiException before construction.
            final String validateMsg = this.validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        @Override
        public AuthResendVerifictionEmailRequest buildWithoutValidation() {
            return new AuthResendVerifictionEmailRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Non-static fields declared on the runtime class count, and so do those that the
            // parent builders' method lists.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(f -> {
                        try {
                            // A plain Builder declares only the static REQUIRED_FIELDS_GROUPS,
                            // which this test excludes, leaving the parent's names in a new set.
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
            // Copying into a new HashSet keeps addAll away from the set the parent returned; the
            // empty local groups leave the result equal to the parent's.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }

    }

}
