/*
 * Carries an access token and a refresh token in final fields filled from the nested Builder.
 * Jackson reads JSON into the Builder through its setters and finishes with
 * buildWithoutValidation. Code calling build first runs the inherited validate and throws
 * ApiException on any message it returns. The Builder reports which of its own fields are non-null
 * and supplies one required group naming both tokens. The response copies both values once, in its
 * constructor.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = AuthTokenResponse.Builder.class)
public class AuthTokenResponse extends BaseModel {

    /**
     * Set once from the builder; with NON_NULL a null token is left out of serialized JSON.
     */
    @JsonProperty("accessToken") private final String accessToken;
    @JsonProperty("refreshToken") private final String refreshToken;

    /**
     * super(builder) runs first, then both tokens are read through the builder's getters, so later
     * builder changes do not reach this instance.
     */
    AuthTokenResponse(final AuthTokenResponse.Builder builder) {
        super(builder);
        this.accessToken = builder.getAccessToken();
        this.refreshToken = builder.getRefreshToken();
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    // Java POJO methods:

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthTokenResponse)) {
            return false;
        }
        final AuthTokenResponse other = (AuthTokenResponse)o;
        if (!other.canEqual((Object)this)) {
            return false;
        }
        final Object this$accessToken = this.getAccessToken();
        final Object other$accessToken = other.getAccessToken();
        // Null-safe comparison: two null tokens count as equal, and a null against a non-null
        // token does not.
        if (this$accessToken == null ? other$accessToken != null : !this$accessToken.equals(other$accessToken)) {
            return false;
        }
        final Object this$refreshToken = this.getRefreshToken();
        final Object other$refreshToken = other.getRefreshToken();
        if (this$refreshToken == null ? other$refreshToken != null : !this$refreshToken.equals(other$refreshToken)) {
            return false;
        }
        return true;
    }

    /**
     * Subclasses that add state can override this so equals refuses them in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AuthTokenResponse;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result times 59 plus its hash, with 43 for null; with both tokens
        // null that gives (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $accessToken = this.getAccessToken();
        result = result * PRIME + ($accessToken == null ? 43 : $accessToken.hashCode());
        final Object $refreshToken = this.getRefreshToken();
        result = result * PRIME + ($refreshToken == null ? 43 : $refreshToken.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Both token values appear verbatim in the output.
        return "AuthTokenResponse(accessToken=" + this.getAccessToken() + ", refreshToken=" + this.getRefreshToken() + ")";
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {

        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        static {
            // A single group holding both names; each inner array becomes a set, and duplicate
            // groups would collapse in the outer set.
            String[][] requiredFieldsGroups = {
                    { "accessToken", "refreshToken" }
            };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(g -> Arrays.stream(g).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        /**
         * Builder state, null until set; the field names match the strings in the required group.
         */
        @JsonProperty("accessToken") private String accessToken;
        @JsonProperty("refreshToken") private String refreshToken;

        public Builder() {
            super(ValidationType.ALL_OF);
        }

        protected Builder(final ValidationType validationType) {
            super(validationType);
        }

        /**
         * Runs validate first; a non-null message is thrown as ApiException, otherwise the
         * response is constructed.
         */
        public AuthTokenResponse build() {
            final String validateMsg = this.validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        public AuthTokenResponse buildWithoutValidation() {
            return new AuthTokenResponse(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Nothing is merged from a parent here; with only setAccessToken called, the static
            // field is filtered out and the result is {accessToken}.
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(f -> {
                        try {
                            return !Modifier.isStatic(f.getModifiers())
                                    && f.get(this) != null;
                        }
                        catch (IllegalArgumentException | IllegalAccessException e) {
                            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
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

        // Java POJO methods:

        public String getAccessToken() {
            return this.accessToken;
        }

        public String getRefreshToken() {
            return this.refreshToken;
        }

        @JsonProperty("accessToken")
        public AuthTokenResponse.Builder setAccessToken(final String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        @JsonProperty("refreshToken")
        public AuthTokenResponse.Builder setRefreshToken(final String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

    }

}
