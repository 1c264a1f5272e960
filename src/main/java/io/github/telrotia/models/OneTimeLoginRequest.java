/*
 * Carries an e-mail and the one-time code sent to it as an immutable value that Jackson writes
 * without nulls. OneTimeLoginRequest.Builder gathers both values through chained setters. build()
 * runs BaseModel.Builder.validate, which needs both email and code to be non-null, and throws
 * ApiException otherwise. Jackson fills the same builder from JSON and ends in
 * buildWithoutValidation, so both routes reach the package-private constructor.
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
 * Request body for a one time login: the user's e-mail and the code sent to it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = OneTimeLoginRequest.Builder.class)
@Data
@EqualsAndHashCode(callSuper = false)
public class OneTimeLoginRequest extends BaseModel {

  @JsonProperty("email")
  private final String email;

  /**
   * The code is held as a String, so its characters, including any leading zeros, pass through
   * unchanged.
   */
  @JsonProperty("code")
  private final String code;

  OneTimeLoginRequest(Builder builder) {
    super(builder);
    this.email = builder.getEmail();
    this.code = builder.getCode();
  }

  /**
   * Jackson builds through buildWithoutValidation, so JSON is never checked against the
   * required groups; only build() is.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      // Both fields form one group, so a builder missing either one fails build().
      String[][] requiredFieldsGroups = {
        {"email", "code"},
      };
      REQUIRED_FIELDS_GROUPS =
          Arrays.stream(requiredFieldsGroups)
              .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
              .collect(Collectors.toSet());
    }

    @JsonProperty("email")
    @Getter
    private String email;

    @JsonProperty("code")
    @Getter
    private String code;

    public Builder() {
      super(ValidationType.ALL_OF);
    }

    protected Builder(ValidationType validationType) {
      super(validationType);
    }

    /**
     * Example: calling only setEmail leaves code null, so this throws ApiException with "ALL_OF
     * validation failed, missing required fields: code", and no object is created.
     */
    public OneTimeLoginRequest build() {
      String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    public OneTimeLoginRequest buildWithoutValidation() {
      return new OneTimeLoginRequest(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // Lists the fields declared on OneTimeLoginRequest.Builder, drops the static group set, and
      // keeps the names whose value is currently non-null for validate to compare.
      return Arrays.stream(OneTimeLoginRequest.Builder.class.getDeclaredFields())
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
     * Overwrites the previous value and returns this so calls can be chained. Setting null makes
     * the field count as missing again.
     */
    @JsonProperty("email")
    public OneTimeLoginRequest.Builder setEmail(String email) {
      this.email = email;
      return this;
    }

    @JsonProperty("code")
    public OneTimeLoginRequest.Builder setCode(String code) {
      this.code = code;
      return this;
    }
  }
}
