/*
 * Provides a request model with exactly the fields and validation of EditUserRequest, created
 * through a nested builder that Jackson also uses for deserialization. Jackson calls the
 * set-prefixed setters and finishes with buildWithoutValidation, skipping validate(), while
 * callers of build() get an ApiException whenever validate() returns a message. The builder merges
 * the parent's non-null field names and required groups with its own, and both of its own are
 * empty, so the parent's rules decide validation.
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

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = UserUpdateRequest.Builder.class)
public class UserUpdateRequest extends EditUserRequest {

    UserUpdateRequest(Builder builder) {
        super(builder);
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends EditUserRequest.Builder {

        /**
         * Built from an empty array, so this set is empty and adds no groups; each inner string
         * array would become one set of field names.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS =
                Arrays.stream(new String[][] {})
                        .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                        .collect(Collectors.toSet());

        public Builder() {
            // Jackson creates the builder through this no-argument constructor, which fixes
            // validation to ALL_OF; subclasses can pick another type through the protected
            // constructor.
            super(ValidationType.ALL_OF);
        }

        protected Builder(ValidationType validationType) {
            super(validationType);
        }

        @Override
        public UserUpdateRequest build() {
            // validate() yields null when the rules pass and a message otherwise; only a non-null
            // message stops the build.
            final String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        @Override
        public UserUpdateRequest buildWithoutValidation() {
            return new UserUpdateRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // getDeclaredFields lists only fields declared on the runtime class, not inherited
            // ones, which the parent's method adds. Static fields are filtered out, so this
            // builder's own result is empty, because it declares only the static groups set.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(
                            field -> {
                                try {
                                    return !Modifier.isStatic(field.getModifiers())
                                            && field.get(this) != null;
                                } catch (final IllegalArgumentException
                                        | IllegalAccessException e) {
                                    // Wraps the checked reflection exception in the unchecked
                                    // ApiException so it can leave the stream lambda.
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
            // Copying into a new HashSet keeps addAll from modifying whatever set the parent
            // returned.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }

    }

}
