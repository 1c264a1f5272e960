/*
 * Holds one user read from the service as immutable fields: id, email, names, an enabled flag and
 * two timestamp strings. The nested Builder is the only way in. Jackson sets its fields from JSON
 * and ends with buildWithoutValidation. Callers set fields and call build, which asks the
 * inherited validate to compare the builder's non-null field names against REQUIRED_FIELDS_GROUPS
 * and throws ApiException on a message. Setter calls on the builder after building do not reach an
 * object already built.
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
 * A user as the service returns it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = UserResponse.Builder.class)
@Data
@EqualsAndHashCode(callSuper = false)
public class UserResponse extends BaseModel {

  /**
   * A Double, so an id of 7 in JSON reads back as 7.0.
   */
  @JsonProperty("id")
  private final Double id;

  @JsonProperty("email")
  private final String email;

  @JsonProperty("firstName")
  private final String firstName;

  @JsonProperty("lastName")
  private final String lastName;

  /**
   * A Boolean, so an absent flag stays null rather than false.
   */
  @JsonProperty("isEnabled")
  private final Boolean isEnabled;

  /**
   * Timestamps stay as the raw JSON strings; nothing here parses them.
   */
  @JsonProperty("createdAt")
  private final String createdAt;

  @JsonProperty("updatedAt")
  private final String updatedAt;

  /**
   * Each field takes the builder's value once; super(builder) has to come first as the
   * constructor's opening call.
   */
  UserResponse(Builder builder) {
    super(builder);
    this.id = builder.getId();
    this.email = builder.getEmail();
    this.firstName = builder.getFirstName();
    this.lastName = builder.getLastName();
    this.isEnabled = builder.getIsEnabled();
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
     * Group entries are the builder's Java field names, matching what getNonNullInstanceFieldNames
     * yields, so a renamed field needs its string changed here.
     */
    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      // One group listing all seven fields of the model.
      String[][] requiredFieldsGroups = {
        {"id", "email", "firstName", "lastName", "isEnabled", "createdAt", "updatedAt"},
      };
      REQUIRED_FIELDS_GROUPS =
          Arrays.stream(requiredFieldsGroups)
              .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
              .collect(Collectors.toSet());
    }

    @JsonProperty("id")
    @Getter
    private Double id;

    @JsonProperty("email")
    @Getter
    private String email;

    @JsonProperty("firstName")
    @Getter
    private String firstName;

    @JsonProperty("lastName")
    @Getter
    private String lastName;

    @JsonProperty("isEnabled")
    @Getter
    private Boolean isEnabled;

    @JsonProperty("createdAt")
    @Getter
    private String createdAt;

    @JsonProperty("updatedAt")
    @Getter
    private String updatedAt;

    /**
     * Public builders validate with ALL_OF; the protected constructor lets a subclass pass a
     * different ValidationType.
     */
    public Builder() {
      super(ValidationType.ALL_OF);
    }

    protected Builder(ValidationType validationType) {
      super(validationType);
    }

    /**
     * A non-null message from validate is thrown as ApiException before any object is made.
     */
    public UserResponse build() {
      String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    /**
     * Makes the object from current builder values with no check, so any field may be null.
     */
    public UserResponse buildWithoutValidation() {
      return new UserResponse(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // getDeclaredFields on the runtime class omits inherited builder fields, so only fields
      // declared on that class are reported.
      return Arrays.stream(getClass().getDeclaredFields())
          .filter(
              field -> {
                try {
                  // Static members are excluded, and a field counts only while its value is
                  // non-null.
                  return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                } catch (IllegalArgumentException | IllegalAccessException e) {
                  // The checked reflection exceptions are wrapped in ApiException so the filter
                  // lambda can throw them.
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
     * Stores the value as given, null included, and returns this for chaining; Jackson maps the
     * "id" key here.
     */
    @JsonProperty("id")
    public UserResponse.Builder setId(Double id) {
      this.id = id;
      return this;
    }

    @JsonProperty("email")
    public UserResponse.Builder setEmail(String email) {
      this.email = email;
      return this;
    }

    @JsonProperty("firstName")
    public UserResponse.Builder setFirstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    @JsonProperty("lastName")
    public UserResponse.Builder setLastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    @JsonProperty("isEnabled")
    public UserResponse.Builder setIsEnabled(Boolean isEnabled) {
      this.isEnabled = isEnabled;
      return this;
    }

    @JsonProperty("createdAt")
    public UserResponse.Builder setCreatedAt(String createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    @JsonProperty("updatedAt")
    public UserResponse.Builder setUpdatedAt(String updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }
  }
}
