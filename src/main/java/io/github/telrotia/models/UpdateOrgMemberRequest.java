/*
 * Represents a request to change one organization member's role, where the role is itself a nested
 * model with its own builder. Both levels follow the same pattern: an immutable class filled from
 * a Builder, a build method that calls validate and throws ApiException on a returned message, and
 * buildWithoutValidation, which Jackson uses as its build method. The outer Builder requires the
 * role group, while Role's Builder declares neither fields nor required groups. A Role has to be
 * built first so it can be passed to setRole before the outer build.
 */
package io.github.telrotia.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import io.github.telrotia.exceptions.ApiException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = UpdateOrgMemberRequest.Builder.class)
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class UpdateOrgMemberRequest extends BaseModel {

    @JsonProperty("role")
    private final Role role;

    /**
     * Stores the Role the builder holds, or null if none was set.
     */
    UpdateOrgMemberRequest(UpdateOrgMemberRequest.Builder builder) {
        super(builder);
        this.role = builder.getRole();
    }

    /**
     * Declares no fields of its own, so any content a Role carries comes from BaseModel and its
     * Builder.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = Role.Builder.class)
    @Data
    @ToString
    @EqualsAndHashCode(callSuper = false)
    public static class Role extends BaseModel {

        Role(Role.Builder builder) {
            super(builder);
        }

        @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
        public static class Builder extends BaseModel.Builder {

            static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

            static {
                // No required groups for Role, giving an empty set.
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

            public Role build() {
                String validateMsg = validate();
                if (validateMsg != null) {
                    throw new ApiException(validateMsg);
                }
                return buildWithoutValidation();
            }

            public Role buildWithoutValidation() {
                return new Role(this);
            }

            @Override
            protected Set<String> getNonNullInstanceFieldNames() {
                // Builds the stream with Arrays.asList instead of Arrays.stream, to the same
                // effect; since this Builder declares only the static constant, the filter leaves
                // nothing and the set is empty for a plain Role.Builder.
                return Arrays.asList(getClass().getDeclaredFields()).stream()
                        .filter(
                                field -> {
                                    try {
                                        return !Modifier.isStatic(field.getModifiers())
                                                && Objects.nonNull(field.get(this));
                                    } catch (IllegalArgumentException | IllegalAccessException e) {
                                        throw new ApiException(
                                                "Unexpected exception thrown while accessing"
                                                        + " instance fields.",
                                                e);
                                    }
                                })
                        .map(Field::getName)
                        .collect(Collectors.toSet());
            }

            @Override
            protected Set<Set<String>> getRequiredFieldsGroups() {
                return REQUIRED_FIELDS_GROUPS;
            }
        }
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        static {
            // The single group {"role"} makes role the only named requirement of the outer
            // request.
            String[][] requiredFieldsGroups = {
                {
                    "role"
                },
            };
            REQUIRED_FIELDS_GROUPS =
                    Arrays.stream(requiredFieldsGroups)
                            .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                            .collect(Collectors.toSet());
        }

        @JsonProperty("role")
        @Getter
        private Role role;

        public Builder() {
            super(ValidationType.ALL_OF);
        }

        protected Builder(ValidationType validationType) {
            super(validationType);
        }

        /**
         * Runs validate and turns any non-null message into an ApiException before delegating;
         * buildWithoutValidation skips this check.
         */
        public UpdateOrgMemberRequest build() {
            String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        public UpdateOrgMemberRequest buildWithoutValidation() {
            return new UpdateOrgMemberRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Fixes the scan to UpdateOrgMemberRequest.Builder.class; after the static filter only
            // role can appear, so the result is {"role"} once a Role is set and empty otherwise.
            return Arrays.stream(UpdateOrgMemberRequest.Builder.class.getDeclaredFields())
                    .filter(
                            field -> {
                                try {
                                    return !Modifier.isStatic(field.getModifiers())
                                            && Objects.nonNull(field.get(this));
                                } catch (IllegalArgumentException | IllegalAccessException e) {
                                    // The checked reflection exceptions cannot leave the lambda,
                                    // so they are wrapped in the unchecked ApiException along with
                                    // the cause.
                                    throw new ApiException(
                                            "Unexpected exception thrown while accessing instance"
                                                    + " fields.",
                                            e);
                                }
                            })
                    .map(Field::getName)
                    .collect(Collectors.toSet());
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            return REQUIRED_FIELDS_GROUPS;
        }

        @JsonProperty("role")
        public UpdateOrgMemberRequest.Builder setRole(Role role) {
            // Accepts null, which clears the role again; returns this so calls chain.
            this.role = role;
            return this;
        }
    }
}
