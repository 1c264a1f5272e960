/*
 * Extends VerifyEmailRequest with no fields of its own, so its state, getters and field rules all
 * come from the parent model and its builder. Values are set on Builder, then build runs validate
 * and throws ApiException when a message comes back. Jackson, directed by the annotations, fills
 * the builder through set-prefixed setters and finishes with buildWithoutValidation, which skips
 * that check. equals, hashCode and the builder's field-name and required-group overrides add
 * nothing to the parent, apart from the type check in equals.
 */
package io.github.telrotia.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import io.github.telrotia.exceptions.ApiException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = AuthVerifyEmailRequest.Builder.class)
public class AuthVerifyEmailRequest extends VerifyEmailRequest {
    
    /**
     * Package-private, so instances come only from Builder; the parent constructor copies whatever
     * the builder holds.
     */
    AuthVerifyEmailRequest(Builder builder) {
        super(builder);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthVerifyEmailRequest)) {
            return false;
        }
        final AuthVerifyEmailRequest other = (AuthVerifyEmailRequest) o;
        // If other is a subclass that narrows canEqual further, it rejects this object here, so
        // the two are never equal even when every inherited field matches.
        if (!other.canEqual(this)) {
            return false;
        }
        // Field comparison is left entirely to the parent, since this class adds no fields.
        return super.equals(o);
    }
    
    @Override
    protected boolean canEqual(final Object other) {
        // Accepts this type and its subclasses only; equals uses it to reject parent-only
        // instances coming from a subclass's comparison.
        return other instanceof AuthVerifyEmailRequest;
    }
    
    @Override
    public int hashCode() {
        // No fields are declared here, so the result is the parent's.
        return super.hashCode();
    }
    
    @Override
    public String toString() {
        // Fixed text with no field values, because the parent's toString is not called.
        return "AuthVerifyEmailRequest()";
    }
    
    /**
     * Builder to construct a new AuthVerifyEmailRequest.
     */
    @JsonPOJOBuilder(
            buildMethodName = "buildWithoutValidation",
            withPrefix = "set"
    )
    public static class Builder extends VerifyEmailRequest.Builder {
        
        /**
         * Required-field groups contributed by this level; built once when the class loads and
         * shared by every builder.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;
        
        static {
            // No groups are declared, so this level adds no required field.
            final String[][] requiredFieldsGroups = {};
            REQUIRED_FIELDS_GROUPS = Arrays.stream(requiredFieldsGroups)
                    .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                    .collect(Collectors.toSet());
        }
        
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
        
        @Override
        public AuthVerifyEmailRequest build() {
            // A non-null message means validation failed, and the request is then never created.
            final String validateMsg = validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return buildWithoutValidation();
        }
        
        @Override
        public AuthVerifyEmailRequest buildWithoutValidation() {
            // Jackson calls this directly, as named in @JsonPOJOBuilder, so deserialized requests
            // bypass validate.
            return new AuthVerifyEmailRequest(this);
        }
        
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            // Only fields declared on the runtime class are scanned here. This Builder declares
            // none, so the set holds the parent builder's fields unless a subclass adds fields.
            return Arrays.stream(getClass().getDeclaredFields())
                    .filter(field -> {
                        try {
                            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                        } catch(IllegalArgumentException | IllegalAccessException e) {
                            // Checked reflection errors are rethrown as ApiException so the stream
                            // lambda can propagate them.
                            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toCollection(
                            () -> new HashSet<>(super.getNonNullInstanceFieldNames())));
        }
        
        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            // Copied into a new set so that adding this level's groups never alters the parent's
            // returned set; with the empty constant the result equals the parent's groups.
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(REQUIRED_FIELDS_GROUPS);
            return groups;
        }
    }
}
