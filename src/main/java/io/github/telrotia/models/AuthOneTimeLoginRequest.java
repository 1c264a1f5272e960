/*
 * Models a one-time login request with no fields beyond OneTimeLoginRequest, so the parent
 * supplies its data, equality and hash, and only the runtime type differs. The nested Builder's
 * build calls the inherited validate and constructs only when that returns null. Jackson
 * deserializes through the Builder's set methods and buildWithoutValidation, without that call.
 * The Builder's overridden hooks add this level's empty field names and required groups to what
 * the parent builder reports.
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
@JsonDeserialize(builder = AuthOneTimeLoginRequest.Builder.class)
public class AuthOneTimeLoginRequest extends OneTimeLoginRequest {

    /**
     * The builder goes straight to the parent constructor; this class declares no fields, so any
     * state it carries is set there.
     */
    AuthOneTimeLoginRequest(final AuthOneTimeLoginRequest.Builder builder) {
        super(builder);
    }

    // Java POJO methods:

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthOneTimeLoginRequest)) {
            return false;
        }
        final AuthOneTimeLoginRequest other = (AuthOneTimeLoginRequest)o;
        if (!other.canEqual((Object)this)) {
            return false;
        }
        // With no declared fields, the parent class compares the fields it holds.
        return super.equals(o);
    }

    /**
     * A subclass that adds state can override this to reject plain AuthOneTimeLoginRequest
     * objects, and equals then fails from either side.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AuthOneTimeLoginRequest;
    }

    @Override
    public int hashCode() {
        // The parent's hash matches an equals that compares the parent's fields.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Shows only the class name; no inherited field values appear.
        return "AuthOneTimeLoginRequest()";
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends OneTimeLoginRequest.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        static {
            // No required groups are listed, so this level adds no rule to the parent's.
            String[][] requiredFieldsGroups = { };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(g -> Arrays.stream(g).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        public Builder() {
            // The public constructor fixes ValidationType.ALL_OF, while the protected one lets
            // subclasses choose another type.
            super(ValidationType.ALL_OF);
        }

        protected Builder(final ValidationType validationType) {
            super(validationType);
        }

        @Override
        public AuthOneTimeLoginRequest build() {
            // validate yields null on success; any message instead aborts the build with
            // ApiException.
            final String validateMsg = this.validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        @Override
        public AuthOneTimeLoginRequest buildWithoutValidation() {
            return new AuthOneTimeLoginRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Non-static fields declared directly on the runtime class are reported, with the
            // inherited builder fields that the parent's method reports.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(f -> {
                        try {
                            // For a plain Builder the only declared field is the static
                            // REQUIRED_FIELDS_GROUPS, which this test drops, so the parent's names
                            // come back unchanged in a new set.
                            return !Modifier.isStatic(f.getModifiers())
                                    && f.get(this) != null;
                        }
                        catch (IllegalArgumentException | IllegalAccessException e) {
                            // Reflection errors surface as the unchecked ApiException, with the
                            // original cause kept.
                            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toCollection(
                            () -> new HashSet<>(super.getNonNullInstanceFieldNames())));
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // Copying first means addAll never touches the set the parent returned; with this
            // level's set empty, the groups match the parent's.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }

    }

}
