/*
 * Models a JSON request with a token name and a list of scope strings, created through a nested
 * Builder that Jackson also uses when deserializing. Setters or JSON properties fill the builder,
 * and the package-private constructor copies both references into final fields. build checks the
 * base validation first, while buildWithoutValidation, the method Jackson calls, does not.
 * Equality, hashing and toString use only the name and the scope.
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
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * NON_NULL leaves a null name or scope out of the written JSON; reading goes through Builder.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CreateTokenRequest.Builder.class)
public class CreateTokenRequest extends BaseModel {

    @JsonProperty("name")
    private final String name;

    /**
     * The list comes from the builder without copying, so the builder, this request and any caller
     * holding the list share one object, and later changes to its contents show in all of them.
     */
    @JsonProperty("scope")
    private final List<String> scope;

    CreateTokenRequest(CreateTokenRequest.Builder builder) {
        super(builder);
        name = builder.getName();
        scope = builder.getScope();
    }

    public String getName() {
        return name;
    }

    public List<String> getScope() {
        return scope;
    }

    /**
     * List.equals compares element by element and in order, so scopes ["read","write"] and
     * ["write","read"] make two requests unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CreateTokenRequest)) return false;
        final CreateTokenRequest other = (CreateTokenRequest) o;
        if (!other.canEqual(this)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$scope = this.getScope();
        final Object other$scope = other.getScope();
        if (this$scope == null ? other$scope != null : !this$scope.equals(other$scope)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CreateTokenRequest;
    }

    /**
     * With both fields null the fold gives 1*59+43 = 102, then 102*59+43 = 6061.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $scope = this.getScope();
        result = result * PRIME + ($scope == null ? 43 : $scope.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CreateTokenRequest(name=" + this.getName() + ", scope=" + this.getScope() + ")";
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {
        /**
         * One group with both names, spelled as the builder fields that
         * getNonNullInstanceFieldNames reports.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

        static {
            String[][] requiredFieldsGroups = new String[][]{
                    {"name", "scope"}
            };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }

        @JsonProperty("name")
        private String name;

        @JsonProperty("scope")
        private List<String> scope;

        public Builder() {
            super(BaseModel.Builder.ValidationType.ALL_OF);
        }

        protected Builder(BaseModel.Builder.ValidationType validationType) {
            super(validationType);
        }

        /**
         * A non-null message from validate is thrown as ApiException; otherwise the request is
         * built from the current fields.
         */
        public CreateTokenRequest build() {
            String validateMsg = validate();
            if (validateMsg != null)
                throw new ApiException(validateMsg);

            return buildWithoutValidation();
        }

        /**
         * Jackson calls this as its build step, so a JSON body missing name or scope still
         * produces a request, with null in those fields.
         */
        public CreateTokenRequest buildWithoutValidation() {
            return new CreateTokenRequest(this);
        }

        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Only non-static fields declared on this builder class count toward the set field
            // names.
            return Arrays.stream(CreateTokenRequest.Builder.class.getDeclaredFields())
                    .filter(field -> {
                        try {
                            // An empty scope list is not null, so it counts as set; only a field
                            // holding null is left out of the result.
                            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                        } catch (IllegalArgumentException | IllegalAccessException e) {
                            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toSet());
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            return REQUIRED_FIELDS_GROUPS;
        }

        public String getName() {
            return name;
        }

        public List<String> getScope() {
            return scope;
        }

        /**
         * Overwrites the stored value and returns this for chaining; passing null clears the name,
         * so it no longer counts as set.
         */
        @JsonProperty("name")
        public CreateTokenRequest.Builder setName(final String name) {
            this.name = name;
            return this;
        }

        /**
         * Keeps the caller's list reference as is, so that list becomes shared with the request
         * built later.
         */
        @JsonProperty("scope")
        public CreateTokenRequest.Builder setScope(final List<String> scope) {
            this.scope = scope;
            return this;
        }
    }
}
