/*
 * Models the reply to a bulk member update as an immutable object with a single numeric count,
 * built only through the nested Builder. Its one required group holds "count". Calling build runs
 * validate against the Builder's hooks and throws ApiException on a returned message. Jackson
 * instead ends with buildWithoutValidation, so a reply lacking count still deserializes, with a
 * null count.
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
@JsonDeserialize(builder = UpdateManyOrgMembersResponse.Builder.class)
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class UpdateManyOrgMembersResponse extends BaseModel {

    /**
     * A boxed Double, so an absent count stays null rather than defaulting to zero.
     */
    @JsonProperty("count")
    private final Double count;

    UpdateManyOrgMembersResponse(UpdateManyOrgMembersResponse.Builder builder) {
        super(builder);
        this.count = builder.getCount();
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        static {
            // One group containing only "count", which the stream turns into a set holding the
            // single set {"count"}.
            String[][] requiredFieldsGroups = {
                {
                    "count"
                },
            };
            REQUIRED_FIELDS_GROUPS =
                    Arrays.stream(requiredFieldsGroups)
                            .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                            .collect(Collectors.toSet());
        }

        @JsonProperty("count")
        @Getter
        private Double count;

        public Builder() {
            super(ValidationType.ALL_OF);
        }

        protected Builder(ValidationType validationType) {
            super(validationType);
        }

        /**
         * Unlike the Jackson path, this enforces the count group, throwing ApiException with the
         * message from validate whenever that message is not null.
         */
        public UpdateManyOrgMembersResponse build() {
            String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        public UpdateManyOrgMembersResponse buildWithoutValidation() {
            return new UpdateManyOrgMembersResponse(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Uses getClass() rather than Builder.class, so the fields examined are those declared
            // by the runtime class of this builder; with count 4.0 the result is {"count"}, and
            // with count null it is empty.
            return Arrays.stream(getClass().getDeclaredFields())
                    .filter(
                            field -> {
                                try {
                                    return !Modifier.isStatic(field.getModifiers())
                                            && Objects.nonNull(field.get(this));
                                } catch (IllegalArgumentException | IllegalAccessException e) {
                                    // Wraps the checked reflection exceptions, which a stream
                                    // lambda cannot throw, in the unchecked ApiException.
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

        @JsonProperty("count")
        public UpdateManyOrgMembersResponse.Builder setCount(Double count) {
            // Returns this for chaining; null undoes an earlier value.
            this.count = count;
            return this;
        }
    }
}
