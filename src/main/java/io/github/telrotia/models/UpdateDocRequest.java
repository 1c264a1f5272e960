/*
 * Carries an immutable update for a document: an optional file location and an optional version
 * string, both filled from a nested Builder. Deserialization goes through the Builder's setters
 * and buildWithoutValidation and skips validate. Calling build validates first and throws
 * ApiException on a non-null message. The Builder reports which of its instance fields are
 * non-null by reflection and declares no required groups, so both properties may be absent; null
 * ones are omitted from serialized output.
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
@JsonDeserialize(builder = UpdateDocRequest.Builder.class)
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class UpdateDocRequest extends BaseModel {

    @JsonProperty("fileLocation")
    private final String fileLocation;

    @JsonProperty("version")
    private final String version;

    /**
     * Copies both builder values at construction; being package-private leaves the Builder as the
     * way to create instances.
     */
    UpdateDocRequest(UpdateDocRequest.Builder builder) {
        super(builder);
        this.fileLocation = builder.getFileLocation();
        this.version = builder.getVersion();
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        static {
            // An empty array leaves REQUIRED_FIELDS_GROUPS as an empty set.
            String[][] requiredFieldsGroups = {};
            REQUIRED_FIELDS_GROUPS =
                    Arrays.stream(requiredFieldsGroups)
                            .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                            .collect(Collectors.toSet());
        }

        @JsonProperty("fileLocation")
        @Getter
        private String fileLocation;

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
         * Validation must pass before construction: validate returns null when the builder state
         * is acceptable, otherwise its text becomes the ApiException message.
         */
        public UpdateDocRequest build() {
            String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        public UpdateDocRequest buildWithoutValidation() {
            return new UpdateDocRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Scans the fields of Builder.class, skips the static REQUIRED_FIELDS_GROUPS and keeps
            // those whose current value is non-null; fileLocation "/docs/a.md" with version null
            // gives {"fileLocation"}, and a fresh builder gives an empty set.
            return Arrays.stream(UpdateDocRequest.Builder.class.getDeclaredFields())
                    .filter(
                            field -> {
                                try {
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
                    .collect(Collectors.toSet());
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            return REQUIRED_FIELDS_GROUPS;
        }

        @JsonProperty("fileLocation")
        public UpdateDocRequest.Builder setFileLocation(String fileLocation) {
            // Returns the same builder for chaining; passing null clears a value set earlier.
            this.fileLocation = fileLocation;
            return this;
        }

        @JsonProperty("version")
        public UpdateDocRequest.Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
