/*
 * Represents one build record returned by the service, with a numeric id, an optional apiId, a
 * status text and two timestamps kept as plain strings. A reply is decoded by Jackson into
 * BuildResponse.Builder through its set-prefixed methods and finished with buildWithoutValidation,
 * so properties absent from the JSON simply stay null. Code that assembles one by hand calls
 * build(), where BaseModel.Builder.validate demands id, status, createdAt and updatedAt, and
 * ApiException reports whichever are missing.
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
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * A build of an SDK or a doc as the service returns it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = BuildResponse.Builder.class)
@Data
@EqualsAndHashCode(callSuper = false)
public class BuildResponse extends BaseModel {

  /**
   * Jackson decodes a JSON number into this Double, so an id sent as 7 reads back as 7.0.
   */
  @JsonProperty("id")
  private final Double id;

  @JsonProperty("apiId")
  private final Double apiId;

  @JsonProperty("status")
  private final String status;

  /**
   * Both timestamps stay as the raw text from the JSON; nothing here parses them or checks their
   * format.
   */
  @JsonProperty("createdAt")
  private final String createdAt;

  @JsonProperty("updatedAt")
  private final String updatedAt;

  BuildResponse(Builder builder) {
    super(builder);
    this.id = builder.getId();
    this.apiId = builder.getApiId();
    this.status = builder.getStatus();
    this.createdAt = builder.getCreatedAt();
    this.updatedAt = builder.getUpdatedAt();
  }

  /**
   * Jackson builds through buildWithoutValidation, so JSON is never checked against the
   * required groups; only build() is.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    /**
     * apiId is left out of the group, so build() accepts a builder where it is null.
     */
    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      String[][] requiredFieldsGroups = {
        {"id", "status", "createdAt", "updatedAt"},
      };
      REQUIRED_FIELDS_GROUPS =
          Arrays.stream(requiredFieldsGroups)
              .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
              .collect(Collectors.toSet());
    }

    @JsonProperty("id")
    @Getter
    private Double id;

    @JsonProperty("apiId")
    @Getter
    private Double apiId;

    @JsonProperty("status")
    @Getter
    private String status;

    @JsonProperty("createdAt")
    @Getter
    private String createdAt;

    @JsonProperty("updatedAt")
    @Getter
    private String updatedAt;

    public Builder() {
      super(ValidationType.ALL_OF);
    }

    protected Builder(ValidationType validationType) {
      super(validationType);
    }

    /**
     * Example: a builder with id and status set but both timestamps null fails with "ALL_OF
     * validation failed, missing required fields: createdAt, updatedAt". The TreeSet in validate
     * keeps the names sorted.
     */
    public BuildResponse build() {
      String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    public BuildResponse buildWithoutValidation() {
      return new BuildResponse(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // getClass() yields the runtime class, so the scan sees the fields that class itself
      // declares. For a plain BuildResponse.Builder these are its five value fields; the static
      // REQUIRED_FIELDS_GROUPS is filtered out.
      return Arrays.stream(getClass().getDeclaredFields())
          .filter(
              field -> {
                try {
                  // The catch wraps any reflective failure in ApiException, which must be
                  // unchecked to be thrown from inside this Predicate lambda.
                  return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                } catch (IllegalArgumentException | IllegalAccessException e) {
                  throw new ApiException(
                      "Unexpected exception thrown while accessing instance fields.", e);
                }
              })
          .map(Field::getName)
          .collect(Collectors.toSet());
    }

    @Override
    protected Set<Set<String>> getRequiredFieldsGroups() {
      return REQUIRED_FIELDS_GROUPS;
    }

    @JsonProperty("id")
    public BuildResponse.Builder setId(Double id) {
      this.id = id;
      return this;
    }

    @JsonProperty("apiId")
    public BuildResponse.Builder setApiId(Double apiId) {
      this.apiId = apiId;
      return this;
    }

    @JsonProperty("status")
    public BuildResponse.Builder setStatus(String status) {
      this.status = status;
      return this;
    }

    @JsonProperty("createdAt")
    public BuildResponse.Builder setCreatedAt(String createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    @JsonProperty("updatedAt")
    public BuildResponse.Builder setUpdatedAt(String updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }
  }
}
