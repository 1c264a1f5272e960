/*
 * Holds an immutable pair of optional strings, name and version, for an update call, and every
 * instance is built through the nested Builder. Jackson deserializes by calling the set-prefixed
 * setters and then buildWithoutValidation, so JSON input never reaches validate. Code that calls
 * build runs validate first and gets an ApiException carrying its message if one comes back. The
 * Builder supplies its non-null instance field names and an empty required-groups set to the
 * BaseModel.Builder hooks it overrides. Null fields are left out of serialized output.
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
@JsonDeserialize(builder = UpdateApiRequest.Builder.class)
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class UpdateApiRequest extends BaseModel {

    @JsonProperty("name")
    private final String name;

    @JsonProperty("version")
    private final String version;

    /**
     * Package-private, so instances come only from the Builder; both values are read once here, so
     * later setter calls on the same builder do not change an object already built.
     */
    UpdateApiRequest(UpdateApiRequest.Builder builder) {
        super(builder);
        this.name = builder.getName();
        this.version = builder.getVersion();
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        static {
            // No groups are listed, so the static block yields an empty set and nothing is
            // required at this level.
            String[][] requiredFieldsGroups = {};
            REQUIRED_FIELDS_GROUPS =
                    Arrays.stream(requiredFieldsGroups)
                            .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                            .collect(Collectors.toSet());
        }

        @JsonProperty("name")
        @Getter
        private String name;

        @JsonProperty("version")
        @Getter
        private String version;

        public Builder() {
            super(ValidationType.ALL_OF);
        }

        protected Builder(ValidationType validationType) {
            super(validationType);
        }

        /**
         * A null message from validate means success; any other string is thrown as an
         * ApiException and no object is built.
         */
        public UpdateApiRequest build() {
            String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        public UpdateApiRequest buildWithoutValidation() {
            return new UpdateApiRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Reads the fields of Builder.class itself rather than the runtime class, and the
            // static filter drops REQUIRED_FIELDS_GROUPS; with name set to "core" and version left
            // null the result is {"name"}.
            return Arrays.stream(UpdateApiRequest.Builder.class.getDeclaredFields())
                    .filter(
                            field -> {
                                try {
                                    return !Modifier.isStatic(field.getModifiers())
                                            && Objects.nonNull(field.get(this));
                                } catch (IllegalArgumentException | IllegalAccessException e) {
                                    // The lambda cannot throw the checked reflection exceptions,
                                    // so they are rewrapped in the unchecked ApiException with the
                                    // cause kept.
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

        @JsonProperty("name")
        public UpdateApiRequest.Builder setName(String name) {
            this.name = name;
            return this;
        }

        @JsonProperty("version")
        public UpdateApiRequest.Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
