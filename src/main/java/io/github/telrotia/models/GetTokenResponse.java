/*
 * Holds an immutable token description with four properties, built through the nested Builder and
 * mapped to and from JSON by Jackson. build asks the inherited validate for a message and throws
 * ApiException when there is one, while buildWithoutValidation, the method Jackson uses,
 * constructs directly. The builder declares one required group naming all four fields. Scope is a
 * nested model with no fields of its own, so any two Scope instances compare equal and share one
 * hash. The scope list reference passes from builder to object as is.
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
 * Null properties are omitted when writing JSON, and reading JSON goes through
 * GetTokenResponse.Builder.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = GetTokenResponse.Builder.class)
public class GetTokenResponse extends BaseModel {

    @JsonProperty("expiresAt")
    private final String expiresAt;
    /**
     * Boxed Double lets null mean absent, and its equals compares bit patterns, so two NaN ids are
     * equal while 0.0 and -0.0 are not.
     */
    @JsonProperty("id")
    private final Double id;
    @JsonProperty("name")
    private final String name;
    /**
     * The constructor stores the builder's list reference directly, so the list object is shared
     * between the builder and every response built from it.
     */
    @JsonProperty("scope")
    private final List<Scope> scope;

    /**
     * Package-private, so outside callers build through Builder. The builder is passed to
     * BaseModel before the four fields are copied from its getters.
     */
    GetTokenResponse(Builder builder) {
        super(builder);
        this.expiresAt = builder.getExpiresAt();
        this.id = builder.getId();
        this.name = builder.getName();
        this.scope = builder.getScope();
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public Double getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Scope> getScope() {
        return scope;
    }

        /**
         * Checks id first, then expiresAt, name and scope with null-safe equals; state held by
         * BaseModel is not compared because super.equals is not called. The scope lists compare
         * element by element through Scope.equals, so two lists of equal length holding Scope
         * objects are equal.
         */
        @Override
        public boolean equals(java.lang.Object o) {
            if (o == this) return true;
            if (!(o instanceof GetTokenResponse)) return false;
            GetTokenResponse other = (GetTokenResponse) o;
            // Asking the other object as well keeps the result symmetric when a subclass narrows
            // canEqual.
            if (!other.canEqual(this)) return false;
            java.lang.Object this$id = this.getId();
            java.lang.Object other$id = other.getId();
            if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
            java.lang.Object this$expiresAt = this.getExpiresAt();
            java.lang.Object other$expiresAt = other.getExpiresAt();
            if (this$expiresAt == null ? other$expiresAt != null : !this$expiresAt.equals(other$expiresAt))
                return false;
            java.lang.Object this$name = this.getName();
            java.lang.Object other$name = other.getName();
            if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
            java.lang.Object this$scope = this.getScope();
            java.lang.Object other$scope = other.getScope();
            if (this$scope == null ? other$scope != null : !this$scope.equals(other$scope)) return false;
            return true;
        }

        /**
         * Subclasses override this to refuse plain GetTokenResponse objects in the check made by
         * equals.
         */
        protected boolean canEqual(java.lang.Object other) {
            return other instanceof GetTokenResponse;
        }

        /**
         * Same fold order as equals: result times 59 plus each hash, or 43 for null. With all
         * fields null the result is 102, 6061, 357642 and then 21100921. A list of one Scope
         * hashes as 31 * 1 + 1 = 32, because Scope.hashCode returns 1.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            java.lang.Object $id = this.getId();
            result = result * PRIME + ($id == null ? 43 : $id.hashCode());
            java.lang.Object $expiresAt = this.getExpiresAt();
            result = result * PRIME + ($expiresAt == null ? 43 : $expiresAt.hashCode());
            java.lang.Object $name = this.getName();
            result = result * PRIME + ($name == null ? 43 : $name.hashCode());
            java.lang.Object $scope = this.getScope();
            result = result * PRIME + ($scope == null ? 43 : $scope.hashCode());
            return result;
        }

        /**
         * CHECKSTYLE IGNORE JavadocVariable FOR NEXT 6 LINES.
         */
        @Override
        public java.lang.String toString() {
            // Null properties print as null, and the scope list prints through Scope.toString.
            return "GetTokenResponse(expiresAt=" + this.getExpiresAt() + ", id=" + this.getId() + ", name=" + this.getName() + ", scope=" + this.getScope() + ")";
        }

    /**
     * Jackson uses the set prefix to match setters to JSON keys and calls buildWithoutValidation,
     * so JSON input skips validate.
     */
    @JsonPOJOBuilder(
        buildMethodName = "buildWithoutValidation",
        withPrefix = "set")
    public static class Builder extends BaseModel.Builder {
        /**
         * The outer set has exactly one member, the set of all four names {expiresAt, id, name,
         * scope}, which getRequiredFieldsGroups hands to the base builder.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS = Arrays.stream(new String[][]{
            {"expiresAt", "id", "name", "scope"},
        })
                .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                .collect(Collectors.toSet());

        @JsonProperty("expiresAt")
        private String expiresAt;
        @JsonProperty("id")
        private Double id;
        @JsonProperty("name")
        private String name;
        @JsonProperty("scope")
        private List<Scope> scope;

        /**
         * Defaults to ALL_OF, and the protected constructor lets a subclass builder pass a
         * different ValidationType.
         */
        public Builder() {
            super(BaseModel.Builder.ValidationType.ALL_OF);
        }

        protected Builder(BaseModel.Builder.ValidationType requirementType) {
            super(requirementType);
        }

        /**
         * Builds a new `GetTokenResponse` object using the set fields.
         *
         * @return GetTokenResponse
         */
        public GetTokenResponse build() {
            // validate is inherited. When it returns a message, the build stops with ApiException
            // carrying that message.
            String validateMsg = this.validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return this.buildWithoutValidation();
        }

        /**
         * Builds a new `GetTokenResponse` object using the set fields. This
         * bypasses validation.
         *
         * @return GetTokenResponse
         */
        public GetTokenResponse buildWithoutValidation() {
            // Copies the current builder state, so the builder can be changed and reused for
            // another response.
            return new GetTokenResponse(this);
        }

        /**
         * Reflects on this.getClass(), so on a Builder instance it lists the four fields declared
         * here, while on an instance of a subclass builder it lists that subclass's declared
         * fields instead. With only id and name set it returns {id, name}.
         */
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(field -> {
                        try {
                            // The static REQUIRED_FIELDS_GROUPS is skipped, and only fields
                            // holding a non-null value are counted. An empty list counts as set,
                            // since only null is excluded.
                            return !Modifier.isStatic(field.getModifiers())
                                && field.get(this) != null;
                        } catch (IllegalArgumentException | IllegalAccessException ex) {
                            // Reflective access errors are checked exceptions, so they are
                            // rewrapped as ApiException to leave the lambda.
                            throw new ApiException(
                                "Unexpected exception thrown while accessing instance fields.", ex);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toSet());
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // Returns the shared static set without copying it.
            return Builder.REQUIRED_FIELDS_GROUPS;
        }

        /**
         * Getter for `expiresAt`.
         *
         * @return String
         */
        public String getExpiresAt() {
            return expiresAt;
        }

        /**
         * Getter for `id`.
         *
         * @return Double
         */
        public Double getId() {
            return id;
        }

        /**
         * Getter for `name`.
         *
         * @return String
         */
        public String getName() {
            return name;
        }

        /**
         * Getter for `scope`.
         *
         * @return List of Scope
         */
        public List<Scope> getScope() {
            // Returns the list held by the builder itself, not a copy.
            return scope;
        }

        /**
         * Setter for `expiresAt`.
         *
         * @param expiresAt String value for `expiresAt`
         * @return This Builder
         */
        @JsonProperty("expiresAt")
        public Builder setExpiresAt(String expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        /**
         * Setter for `id`.
         *
         * @param id Double value for `id`
         * @return This Builder
         */
        @JsonProperty("id")
        public Builder setId(Double id) {
            this.id = id;
            return this;
        }

        /**
         * Setter for `name`.
         *
         * @param name String value for `name`
         * @return This Builder
         */
        @JsonProperty("name")
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Setter for `scope`.
         *
         * @param scope List of Scope value for `scope`
         * @return This Builder
         */
        @JsonProperty("scope")
        public Builder setScope(List<Scope> scope) {
            // Stores the caller's list reference, so changes to that list later show up in the
            // builder and in objects built from it.
            this.scope = scope;
            return this;
        }

    }

    /**
     * Scope has no properties of its own, so any instance serializes with only what BaseModel
     * contributes, and deserialization goes through Scope.Builder.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = Scope.Builder.class)
    public static class Scope extends BaseModel {

        Scope(Builder builder) {
            super(builder);
        }

            /**
             * With no fields to compare, any two Scope objects that pass both type checks are
             * equal, and BaseModel state is not compared.
             */
            @Override
            public boolean equals(java.lang.Object o) {
                if (o == this) return true;
                if (!(o instanceof Scope)) return false;
                Scope other = (Scope) o;
                if (!other.canEqual(this)) return false;
                return true;
            }

            protected boolean canEqual(java.lang.Object other) {
                return other instanceof Scope;
            }

            /**
             * A constant hash keeps the rule that equal objects hash alike, since all Scope
             * instances compare equal.
             */
            @Override
            public int hashCode() {
                return 1;
            }

            /**
             * CHECKSTYLE IGNORE JavadocVariable FOR NEXT 6 LINES.
             */
            @Override
            public java.lang.String toString() {
                // The name is prefixed with the outer class because Scope is nested in
                // GetTokenResponse.
                return "GetTokenResponse.Scope()";
            }

        @JsonPOJOBuilder(
            buildMethodName = "buildWithoutValidation",
            withPrefix = "set")
        public static class Builder extends BaseModel.Builder {
            /**
             * The outer array is empty, so no required group is declared for Scope.
             */
            static final Set<Set<String>> REQUIRED_FIELDS_GROUPS = Arrays.stream(new String[][]{
            })
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());

            /**
             * ALL_OF is the default, and subclass builders can choose another type through the
             * protected constructor.
             */
            public Builder() {
                super(BaseModel.Builder.ValidationType.ALL_OF);
            }

            protected Builder(BaseModel.Builder.ValidationType requirementType) {
                super(requirementType);
            }

            /**
             * Builds a new `Scope` object using the set fields.
             *
             * @return Scope
             */
            public Scope build() {
                // Throws ApiException with the message when the inherited validate returns one.
                String validateMsg = this.validate();
                if (validateMsg != null) {
                    throw new ApiException(validateMsg);
                }
                return this.buildWithoutValidation();
            }

            /**
             * Builds a new `Scope` object using the set fields. This bypasses
             * validation.
             *
             * @return Scope
             */
            public Scope buildWithoutValidation() {
                // Constructs without any checks, and Jackson uses this method when reading Scope
                // from JSON.
                return new Scope(this);
            }

            /**
             * This builder declares only the static set, so on a Scope.Builder the result is
             * empty.
             */
            @Override
            protected Set<String> getNonNullInstanceFieldNames() {
                return Arrays.asList(this.getClass().getDeclaredFields())
                        .stream()
                        .filter(field -> {
                            try {
                                return !Modifier.isStatic(field.getModifiers())
                                    && field.get(this) != null;
                            } catch (IllegalArgumentException | IllegalAccessException ex) {
                                throw new ApiException(
                                    "Unexpected exception thrown while accessing instance fields.",
                                    ex);
                            }
                        })
                        .map(Field::getName)
                        .collect(Collectors.toSet());
            }

            @Override
            protected Set<Set<String>> getRequiredFieldsGroups() {
                // Returns the shared static set, which is empty.
                return REQUIRED_FIELDS_GROUPS;
            }

        }
    }
}
