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

/**
 * Declares no fields of its own, so everything it sends and compares comes from TrackEventRequest.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = EventTrackRequest.Builder.class)
public class EventTrackRequest extends TrackEventRequest {

    /**
     * Passes the builder straight up, and TrackEventRequest copies whatever its builder holds.
     */
    EventTrackRequest(Builder builder) {
        super(builder);
    }

        /**
         * No fields are declared here, so the TrackEventRequest fields are compared by the parent
         * class.
         */
        @Override
        public boolean equals(java.lang.Object o) {
            if (o == this) return true;
            if (!(o instanceof EventTrackRequest)) return false;
            EventTrackRequest other = (EventTrackRequest) o;
            if (!other.canEqual(this)) return false;
            return super.equals(o);
        }

        @Override
        protected boolean canEqual(java.lang.Object other) {
            return other instanceof EventTrackRequest;
        }

        /**
         * There are no fields to fold in, so every instance hashes as its parent. This matches
         * equals.
         */
        @Override
        public int hashCode() {
            return super.hashCode();
        }

        /**
         * CHECKSTYLE IGNORE JavadocVariable FOR NEXT 6 LINES.
         */
        @Override
        public java.lang.String toString() {
            // Prints no field values, including inherited ones.
            return "EventTrackRequest()";
        }

    /**
     * Jackson builds through buildWithoutValidation, so deserialized instances skip validate().
     */
    @JsonPOJOBuilder(
        buildMethodName = "buildWithoutValidation",
        withPrefix = "set")
    public static class Builder extends TrackEventRequest.Builder {
        /**
         * An empty group set here means this builder adds no requirement of its own.
         */
        static final Set<Set<String>> REQUIRED_FIELDS_GROUPS = Arrays.stream(new String[][]{
        })
                .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
                .collect(Collectors.toSet());

        public Builder() {
            super(BaseModel.Builder.ValidationType.ALL_OF);
        }

        protected Builder(BaseModel.Builder.ValidationType requirementType) {
            super(requirementType);
        }

        /**
         * Builds a new `EventTrackRequest` object using the set fields.
         *
         * @return EventTrackRequest
         */
        @Override
        public EventTrackRequest build() {
            String validateMsg = this.validate();
            if (validateMsg != null) {
                throw new ApiException(validateMsg);
            }
            return this.buildWithoutValidation();
        }

        /**
         * Builds a new `EventTrackRequest` object using the set fields. This
         * bypasses validation.
         *
         * @return EventTrackRequest
         */
        @Override
        public EventTrackRequest buildWithoutValidation() {
            return new EventTrackRequest(this);
        }

        /**
         * Reflects on this.getClass(), so for this builder it sees only fields declared directly
         * here, which is none, and adds the fields that the parent's method sees.
         */
        @Override
        protected Set<String> getNonNullInstanceFieldNames() {
            return Arrays.stream(this.getClass().getDeclaredFields())
                    .filter(field -> {
                        try {
                            return !Modifier.isStatic(field.getModifiers())
                                && field.get(this) != null;
                        } catch (IllegalArgumentException | IllegalAccessException ex) {
                            throw new ApiException(
                                "Unexpected exception thrown while accessing instance fields.", ex);
                        }
                    })
                    .map(Field::getName)
                    .collect(Collectors.toCollection(
                            () -> new HashSet<>(super.getNonNullInstanceFieldNames())));
        }

        @Override
        protected Set<Set<String>> getRequiredFieldsGroups() {
            Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
            groups.addAll(Builder.REQUIRED_FIELDS_GROUPS);
            return groups;
        }
    }
}
