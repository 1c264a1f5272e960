/*
 * Carries a user's e-mail and password as an immutable value that Jackson writes with null fields
 * left out. Callers fill an AuthRequest.Builder with chained setters and call build(), which runs
 * BaseModel.Builder.validate against both fields and throws ApiException when either is null.
 * Jackson fills the same builder from JSON and finishes through buildWithoutValidation. Either
 * way, the package-private constructor copies the builder's values into the final fields.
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
 * Request body for login and signup: the user's e-mail and password.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = AuthRequest.Builder.class)
@Data
@EqualsAndHashCode(callSuper = false)
public class AuthRequest extends BaseModel {

  @JsonProperty("email")
  private final String email;

  @JsonProperty("password")
  private final String password;

  /**
   * The constructor is package-private, so outside this package an AuthRequest is made only
   * through the builder. It copies each value once, and the final fields then stay fixed.
   */
  AuthRequest(Builder builder) {
    super(builder);
    this.email = builder.getEmail();
    this.password = builder.getPassword();
  }

  /**
   * Jackson builds through buildWithoutValidation, so JSON is never checked against the
   * required groups; only build() is.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    /**
     * Entries must match the builder's Java field names exactly, because validate compares them
     * with the names that getNonNullInstanceFieldNames returns.
     */
    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      String[][] requiredFieldsGroups = {
        {"email", "password"},
      };
      REQUIRED_FIELDS_GROUPS =
          Arrays.stream(requiredFieldsGroups)
              .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
              .collect(Collectors.toSet());
    }

    @JsonProperty("email")
    @Getter
    private String email;

    @JsonProperty("password")
    @Getter
    private String password;

    public Builder() {
      super(ValidationType.ALL_OF);
    }

    protected Builder(ValidationType validationType) {
      super(validationType);
    }

    /**
     * Example: with only setEmail called, present is {email}, so validate returns "ALL_OF
     * validation failed, missing required fields: password" and this throws it as an ApiException.
     * Only null counts as missing.
     */
    public AuthRequest build() {
      String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    public AuthRequest buildWithoutValidation() {
      return new AuthRequest(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // Scans the fields declared on AuthRequest.Builder itself, skips the static
      // REQUIRED_FIELDS_GROUPS, and keeps the names of those whose value is not null.
      return Arrays.stream(AuthRequest.Builder.class.getDeclaredFields())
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

    @JsonProperty("email")
    public AuthRequest.Builder setEmail(String email) {
      this.email = email;
      return this;
    }

    @JsonProperty("password")
    public AuthRequest.Builder setPassword(String password) {
      this.password = password;
      return this;
    }
  }
}
