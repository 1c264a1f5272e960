/*
 * Bundles a new user's e-mail, password and optional first and last names into an immutable value
 * that Jackson serialises without null properties. Callers fill CreateUserRequest.Builder with
 * chained setters and call build(). There, BaseModel.Builder.validate checks email and password
 * against the builder's non-null fields, and ApiException carries the names of any that are
 * missing. The same builder is Jackson's deserialisation target, which finishes without that
 * check, and the package-private constructor copies all four values.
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
 * Request body for creating a user.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CreateUserRequest.Builder.class)
@Data
@EqualsAndHashCode(callSuper = false)
public class CreateUserRequest extends BaseModel {

  @JsonProperty("email")
  private final String email;

  @JsonProperty("password")
  private final String password;

  @JsonProperty("firstName")
  private final String firstName;

  @JsonProperty("lastName")
  private final String lastName;

  /**
   * Reads each value through the builder's Lombok getters. The builder itself is not kept, so
   * later setter calls on it do not change a request that is already built.
   */
  CreateUserRequest(Builder builder) {
    super(builder);
    this.email = builder.getEmail();
    this.password = builder.getPassword();
    this.firstName = builder.getFirstName();
    this.lastName = builder.getLastName();
  }

  /**
   * Jackson builds through buildWithoutValidation, so JSON is never checked against the
   * required groups; only build() is.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      // firstName and lastName are absent from the group, so a builder with only e-mail and
      // password set passes build().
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

    @JsonProperty("firstName")
    @Getter
    private String firstName;

    @JsonProperty("lastName")
    @Getter
    private String lastName;

    public Builder() {
      super(ValidationType.ALL_OF);
    }

    protected Builder(ValidationType validationType) {
      super(validationType);
    }

    /**
     * Example: a builder with neither email nor password set fails with "ALL_OF validation failed,
     * missing required fields: email, password"; the TreeSet keeps the names sorted.
     */
    public CreateUserRequest build() {
      String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    public CreateUserRequest buildWithoutValidation() {
      return new CreateUserRequest(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // The class literal fixes the scan to the fields CreateUserRequest.Builder itself declares,
      // whatever the runtime class. The modifier test skips the static REQUIRED_FIELDS_GROUPS.
      return Arrays.stream(CreateUserRequest.Builder.class.getDeclaredFields())
          .filter(
              field -> {
                try {
                  // Only a null value counts as missing, so an empty string still appears in the
                  // result.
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
    public CreateUserRequest.Builder setEmail(String email) {
      this.email = email;
      return this;
    }

    @JsonProperty("password")
    public CreateUserRequest.Builder setPassword(String password) {
      this.password = password;
      return this;
    }

    @JsonProperty("firstName")
    public CreateUserRequest.Builder setFirstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    @JsonProperty("lastName")
    public CreateUserRequest.Builder setLastName(String lastName) {
      this.lastName = lastName;
      return this;
    }
  }
}
