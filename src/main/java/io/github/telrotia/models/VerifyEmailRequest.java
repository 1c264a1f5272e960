/*
 * Models a request carrying a verification code and an email, created through a nested builder
 * that also serves as Jackson's deserialization target. The builder holds both values from setCode
 * and setEmail. build() runs validate(), which works from getNonNullInstanceFieldNames and
 * getRequiredFieldsGroups, and throws ApiException on a message. Jackson instead finishes with
 * buildWithoutValidation, which copies the values unchecked. The one required group names both
 * fields.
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
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = VerifyEmailRequest.Builder.class)
public class VerifyEmailRequest extends BaseModel {

    /**
     * These names set the JSON keys on serialization, and the class-level NON_NULL rule drops a
     * key whose value is null.
     */
    @JsonProperty("code")
    private final String code;
    @JsonProperty("email")
    private final String email;

    /**
     * Copies the values the builder holds at this moment; both fields are final, so later setter
     * calls on the builder do not reach this object.
     */
    VerifyEmailRequest(Builder builder) {
        super(builder);
        this.code = builder.getCode();
        this.email = builder.getEmail();
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {

        /**
         * A single group of both names, giving the outer set {{"code", "email"}}.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS =
                Arrays.stream(new String[][] {{"code", "email"}})
                        .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                        .collect(Collectors.toSet());

        @JsonProperty("code")
        private String code;
        @JsonProperty("email")
        private String email;

        /**
         * Jackson instantiates the builder through this no-argument constructor, which fixes
         * validation to ALL_OF.
         */
        public Builder() {
            super(ValidationType.ALL_OF);
        }

        protected Builder(ValidationType validationType) {
            super(validationType);
        }

        public VerifyEmailRequest build() {
            // A non-null message from validate() means the rules failed and aborts the build.
            final String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        public VerifyEmailRequest buildWithoutValidation() {
            return new VerifyEmailRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Matches fields by their Java names on this builder class, so these names must stay
            // equal to the strings in REQUIRED_FIELDS_GROUPS. Static fields are skipped, leaving
            // at most {"code", "email"}.
            return Arrays.stream(VerifyEmailRequest.Builder.class.getDeclaredFields())
                    .filter(
                            field -> {
                                try {
                                    return !Modifier.isStatic(field.getModifiers())
                                            && field.get(this) != null;
                                } catch (final IllegalArgumentException
                                        | IllegalAccessException e) {
                                    // Converts the checked reflection exception into the unchecked
                                    // ApiException so it can leave the lambda.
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
            // Returns the shared static set itself rather than a copy.
            return REQUIRED_FIELDS_GROUPS;
        }

        public String getCode() {
            return code;
        }

        public String getEmail() {
            return email;
        }

        @JsonProperty("code")
        public Builder setCode(String code) {
            // Returning this lets calls chain, as in new Builder().setCode(c).setEmail(e).build().
            this.code = code;
            return this;
        }

        @JsonProperty("email")
        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }
    }
}
