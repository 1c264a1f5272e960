/*
 * Defines a request type that adds no fields of its own to CreateUserRequest but has its own class
 * and its own Builder. The Builder passes its validation type up the chain. Both reflection hooks
 * merge this level's results into the parent's: non-null field names are unioned with the parent's
 * names, and required groups with the parent's groups. Calling build validates through those
 * merged hooks and throws ApiException on a message, while Jackson's build method,
 * buildWithoutValidation, skips that step.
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
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = UserCreateRequest.Builder.class)
@ToString
@EqualsAndHashCode(callSuper = true)
public class UserCreateRequest extends CreateUserRequest {

    /**
     * Since this class stores nothing, all state is set by the CreateUserRequest constructor from
     * the same builder.
     */
    UserCreateRequest(UserCreateRequest.Builder builder) {
        super(builder);
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends CreateUserRequest.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        static {
            // No required groups are declared at this level, so getRequiredFieldsGroups returns
            // the parent's.
            String[][] requiredFieldsGroups = {};
            REQUIRED_FIELDS_GROUPS =
                    Arrays.stream(requiredFieldsGroups)
                            .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                            .collect(Collectors.toSet());
        }

        public Builder() {
            super(ValidationType.ALL_OF);
        }

        protected Builder(ValidationType validationType) {
            super(validationType);
        }

        /**
         * Overrides the parent build so the returned type is UserCreateRequest; a non-null message
         * from validate is thrown as ApiException instead.
         */
        @Override
        public UserCreateRequest build() {
            String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        @Override
        public UserCreateRequest buildWithoutValidation() {
            return new UserCreateRequest(this);
        }

        /**
         * The collector seeds a new HashSet with the parent's result, so the returned set holds
         * the parent's non-null names plus any found here, and the set the parent returned is left
         * unmodified.
         */
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // getDeclaredFields sees only fields declared in this subclass, and it declares none,
            // so inherited CreateUserRequest.Builder fields come from the parent's method.
            return Arrays.stream(getClass().getDeclaredFields())
                    .filter(
                            field -> {
                                try {
                                    // With the static constant filtered out no fields of this
                                    // class remain.
                                    return !Modifier.isStatic(field.getModifiers())
                                            && Objects.nonNull(field.get(this));
                                } catch (IllegalArgumentException | IllegalAccessException e) {
                                    throw new ApiException(
                                            "Unexpected exception thrown while accessing instance"
                                                    + " fields.",
                                            e);
                                }
                            })
                    .map(Field::getName)
                    .collect(Collectors.toCollection(
                            () -> new HashSet<>(super.getNonNullInstanceFieldNames())));
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // Copying into a new HashSet means addAll changes only this local set, and the set the
            // parent returned stays as the parent built it.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }
    }
}
