/*
 * Models a request carrying one refresh token string, copied from the builder when the object is
 * constructed and never changed afterwards. Equality, hash and text form all read that value
 * through getRefreshToken. The nested Builder holds the mutable value, is filled by Jackson
 * through setRefreshToken before buildWithoutValidation, and reports a single required group
 * holding refreshToken; build calls validate() first and throws ApiException on any message.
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
@JsonDeserialize(builder = RefreshTokenRequest.Builder.class)
public class RefreshTokenRequest extends BaseModel {
    @JsonProperty("refreshToken")
    private final String refreshToken;

    RefreshTokenRequest(Builder builder) {
        super(builder);
        // The value is read once here, so later setter calls on the same builder do not change
        // this object.
        refreshToken = builder.getRefreshToken();
    }

    /**
    * Getter for "refreshToken". Refresh token key used to obtain a new access
    * token
    * @return String refreshToken.
    */
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RefreshTokenRequest)) return false;
        final RefreshTokenRequest other = (RefreshTokenRequest) o;
        // The reverse check keeps equals symmetric with any subclass that narrows canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$refreshToken = this.getRefreshToken();
        final Object other$refreshToken = other.getRefreshToken();
        // Two null tokens count as equal; a null and a non-null token do not.
        if (
            this$refreshToken == null
                ? other$refreshToken != null
                : !this$refreshToken.equals(other$refreshToken)
        ) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RefreshTokenRequest;
    }

    public int hashCode() {
        final int prime = 59;
        int result = 1;
        final Object $refreshToken = this.getRefreshToken();
        // Example: a null token gives 1 * 59 + 43 = 102, and the token "a" gives 1 * 59 + 97 =
        // 156; equal tokens always hash alike, matching equals.
        result = result * prime + ($refreshToken == null ? 43 : $refreshToken.hashCode());
        return result;
    }

    public String toString() {
        return "RefreshTokenRequest" + "(refreshToken=" + this.getRefreshToken() + ")";
    }

    /**
     * Jackson ends deserialization with buildWithoutValidation, so JSON input skips the validate()
     * step in build; JSON property refreshToken maps to setRefreshToken.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        @JsonProperty("refreshToken")
        private String refreshToken;

        static {
            // One group with one name: REQUIRED_FIELDS_GROUPS becomes a set containing the single
            // set of refreshToken.
            String[][] requiredFieldsGroups = { { "refreshToken" } };
            REQUIRED_FIELDS_GROUPS =
                Arrays
                    .stream(requiredFieldsGroups)
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        public Builder() {
            super(ValidationType.ALL_OF);
        }

        protected Builder(ValidationType validationType) {
            super(validationType);
        }

        public RefreshTokenRequest build() {
            String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }

        public RefreshTokenRequest buildWithoutValidation() {
            return new RefreshTokenRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Scans only this Builder class's own fields and adds none of the parent's names, so
            // the result is the set of refreshToken once the token is non-null and empty
            // otherwise; an empty string still counts, since only null is filtered out.
            return Arrays
                .stream(RefreshTokenRequest.Builder.class.getDeclaredFields())
                .filter(field -> {
                    try {
                        return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                    } catch (IllegalArgumentException | IllegalAccessException e) {
                        throw new ApiException(
                            "Unexpected exception thrown while accessing instance fields.",
                            e
                        );
                    }
                })
                .map(Field::getName)
                .collect(Collectors.toSet());
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // The same static set is returned on every call rather than a fresh copy.
            return REQUIRED_FIELDS_GROUPS;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        /**
        * Setter for "refreshToken". Refresh token key used to obtain a new access token
        * @param refreshToken
        * @return Builder instance for further building
        */
        @JsonProperty("refreshToken")
        public Builder setRefreshToken(String refreshToken) {
            // Passing null clears the token, which drops refreshToken from the non-null field
            // names.
            this.refreshToken = refreshToken;
            return this;
        }
    }
}
