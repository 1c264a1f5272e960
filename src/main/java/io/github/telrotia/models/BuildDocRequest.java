/*
 * Immutable request carrying an apiId number and an openApiUrl string; the type lets both be null,
 * and a null value is left out of the JSON. Values are set on the nested Builder and copied into
 * final fields by the package-private constructor. build first runs validate and throws
 * ApiException on a message, whereas Jackson builds through buildWithoutValidation. The builder
 * reports one required group naming both fields, along with the names of its non-null declared
 * fields. equals, hashCode and toString use both fields, and canEqual keeps equality symmetric
 * across subclasses.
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

/** Documentation generation request. */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = BuildDocRequest.Builder.class)
public class BuildDocRequest extends BaseModel {
    /**
     * Serialized as apiId; NON_NULL on the class drops it from the JSON when null.
     */
    @JsonProperty("apiId")
    private final Double apiId;
    @JsonProperty("openApiUrl")
    private final String openApiUrl;
    
    /**
     * Values are copied once at construction, so later setter calls on the builder do not change
     * this object.
     */
    BuildDocRequest(Builder builder) {
        super(builder);
        this.apiId = builder.getApiId();
        this.openApiUrl = builder.getOpenApiUrl();
    }
    
    public Double getApiId() {
        return this.apiId;
    }
    
    public String getOpenApiUrl() {
        return this.openApiUrl;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BuildDocRequest)) {
            return false;
        }
        final BuildDocRequest other = (BuildDocRequest) o;
        // Example: if other is a subclass whose canEqual accepts only its own type, this returns
        // false here even when both fields match.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$apiId = this.getApiId();
        final Object other$apiId = other.getApiId();
        // Null-safe comparison: two nulls match, but a null against a value does not;
        // Double.equals treats 0.0 and -0.0 as different and NaN as equal to NaN.
        if (this$apiId == null ? other$apiId != null : !this$apiId.equals(other$apiId)) {
            return false;
        }
        final Object this$openApiUrl = this.getOpenApiUrl();
        final Object other$openApiUrl = other.getOpenApiUrl();
        if (this$openApiUrl == null ? other$openApiUrl != null : !this$openApiUrl.equals(other$openApiUrl)) {
            return false;
        }
        return true;
    }
    
    protected boolean canEqual(final Object other) {
        return other instanceof BuildDocRequest;
    }
    
    @Override
    public int hashCode() {
        // Example: with both fields null, result is (1*59+43)*59+43 = 6061; each null field
        // contributes 43, so equal objects hash alike.
        final int PRIME = 59;
        int result = 1;
        final Object $apiId = this.getApiId();
        result = result * PRIME + ($apiId == null ? 43 : $apiId.hashCode());
        final Object $openApiUrl = this.getOpenApiUrl();
        result = result * PRIME + ($openApiUrl == null ? 43 : $openApiUrl.hashCode());
        return result;
    }
    
    @Override
    public String toString() {
        return "BuildDocRequest(apiId=" + this.getApiId() + ", openApiUrl=" + this.getOpenApiUrl() + ")";
    }
    
    /**
     * Builder to construct a new BuildDocRequest.
     */
    @JsonPOJOBuilder(
            buildMethodName = "buildWithoutValidation",
            withPrefix = "set"
    )
    public static class Builder extends BaseModel.Builder {
        
        /**
         * One group naming both fields, shared by all builders of this exact class.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        
        static {
            final String[][] requiredFieldsGroups = {
                    {"apiId", "openApiUrl"},
            };
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }
        
        /**
         * Builder-side copies named to match the JSON keys, so Jackson can set them through the
         * set-prefixed setters.
         */
        @JsonProperty("apiId")
        private Double apiId;
        @JsonProperty("openApiUrl")
        private String openApiUrl;
        
        /**
         * Create a new builder with {@code ValidationType.ALL_OF} validation.
         */
        public Builder() {
            super(ValidationType.ALL_OF);
        }
        
        /**
         * Create a new builder with the given validation type.
         *
         * @param validationType The validation type.
         */
        protected Builder(final ValidationType validationType) {
            super(validationType);
        }
        
        public BuildDocRequest build() {
            final String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }
        
        public BuildDocRequest buildWithoutValidation() {
            return new BuildDocRequest(this);
        }
        
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // The class literal pins the scan to this builder's two fields whichever subclass runs
            // it, and subclasses add their own on top. Example: with only apiId set, the result is
            // {apiId}.
            return Arrays.stream(BuildDocRequest.Builder.class.getDeclaredFields())
                    .filter(field -> {
                        try {
                            // Keeps non-static fields that hold a non-null value;
                            // REQUIRED_FIELDS_GROUPS is static and is skipped.
                            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                        } catch(IllegalArgumentException | IllegalAccessException e) {
                            // Reflective failures are rethrown unchecked as ApiException.
                            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toSet());
        }
        
        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // Returns the shared constant itself; the subclass overrides copy it into a new set
            // before adding to it.
            return REQUIRED_FIELDS_GROUPS;
        }
        
        public Double getApiId() {
            return this.apiId;
        }
        
        public String getOpenApiUrl() {
            return this.openApiUrl;
        }
        
        @JsonProperty("apiId")
        public BuildDocRequest.Builder setApiId(final Double apiId) {
            this.apiId = apiId;
            return this;
        }
        
        @JsonProperty("openApiUrl")
        public BuildDocRequest.Builder setOpenApiUrl(final String openApiUrl) {
            this.openApiUrl = openApiUrl;
            return this;
        }
    }
}
