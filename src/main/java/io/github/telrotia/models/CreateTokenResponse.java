/*
 * Holds a newly issued API token with its numeric id, its name, the token text and an optional
 * expiry kept as a string. Jackson decodes the service's reply into CreateTokenResponse.Builder
 * via its set-prefixed methods and finishes with buildWithoutValidation, so nulls from an
 * incomplete body pass through unchecked. Instances built by hand go through build(), where
 * BaseModel.Builder.validate requires id, name and token, and ApiException lists whichever of them
 * are null.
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
 * A newly created API token; the token text is only returned here.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CreateTokenResponse.Builder.class)
@Data
@EqualsAndHashCode(callSuper = false)
public class CreateTokenResponse extends BaseModel {

  @JsonProperty("id")
  private final Double id;

  @JsonProperty("name")
  private final String name;

  /**
   * The token string is kept exactly as received; nothing here checks its form or length.
   */
  @JsonProperty("token")
  private final String token;

  /**
   * expiresAt is optional and stays as raw text, so callers must parse it themselves if they need
   * a time value.
   */
  @JsonProperty("expiresAt")
  private final String expiresAt;

  CreateTokenResponse(Builder builder) {
    super(builder);
    this.id = builder.getId();
    this.name = builder.getName();
    this.token = builder.getToken();
    this.expiresAt = builder.getExpiresAt();
  }

  /**
   * Jackson builds through buildWithoutValidation, so JSON is never checked against the
   * required groups; only build() is.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      // Example: a builder with id and name set but token null makes validate return "ALL_OF
      // validation failed, missing required fields: token".
      String[][] requiredFieldsGroups = {
        {"id", "name", "token"},
      };
      REQUIRED_FIELDS_GROUPS =
          Arrays.stream(requiredFieldsGroups)
              .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
              .collect(Collectors.toSet());
    }

    @JsonProperty("id")
    @Getter
    private Double id;

    @JsonProperty("name")
    @Getter
    private String name;

    @JsonProperty("token")
    @Getter
    private String token;

    @JsonProperty("expiresAt")
    @Getter
    private String expiresAt;

    public Builder() {
      super(ValidationType.ALL_OF);
    }

    protected Builder(ValidationType validationType) {
      super(validationType);
    }

    /**
     * validate runs before the constructor, so a failing builder never produces a
     * CreateTokenResponse. The builder stays usable for more setter calls and another build().
     */
    public CreateTokenResponse build() {
      String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    public CreateTokenResponse buildWithoutValidation() {
      return new CreateTokenResponse(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // The returned set holds Java field names, which are matched one to one against
      // REQUIRED_FIELDS_GROUPS. Through getClass(), the scan covers the fields the runtime class
      // declares, with static fields excluded.
      return Arrays.stream(getClass().getDeclaredFields())
          .filter(
              field -> {
                try {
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

    /**
     * Each setter overwrites the previous value and returns this, so calls can be chained. Passing
     * null unsets the field for validation.
     */
    @JsonProperty("id")
    public CreateTokenResponse.Builder setId(Double id) {
      this.id = id;
      return this;
    }

    @JsonProperty("name")
    public CreateTokenResponse.Builder setName(String name) {
      this.name = name;
      return this;
    }

    @JsonProperty("token")
    public CreateTokenResponse.Builder setToken(String token) {
      this.token = token;
      return this;
    }

    @JsonProperty("expiresAt")
    public CreateTokenResponse.Builder setExpiresAt(String expiresAt) {
      this.expiresAt = expiresAt;
      return this;
    }
  }
}
