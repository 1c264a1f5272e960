/*
 * Holds one organisation membership read from the service as immutable fields: ids, role, enabled
 * flag and two timestamp strings. Values enter only through the nested Builder. Jackson fills it
 * by the set methods and calls buildWithoutValidation, while callers use the same setters and then
 * build, which runs the inherited validate first. The constructor copies each builder value once,
 * so setter calls made after building leave the built object unchanged.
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
 * A member of an organisation as the service returns it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = OrgMemberResponse.Builder.class)
@Data
@EqualsAndHashCode(callSuper = false)
public class OrgMemberResponse extends BaseModel {

  /**
   * JSON numbers are read into Double, so an id sent as 7 reads back as 7.0; orgId and userId
   * behave the same.
   */
  @JsonProperty("id")
  private final Double id;

  @JsonProperty("orgId")
  private final Double orgId;

  @JsonProperty("userId")
  private final Double userId;

  /**
   * The role is the raw string from the JSON, for example "admin"; nothing here checks it against
   * a set of values.
   */
  @JsonProperty("role")
  private final String role;

  @JsonProperty("isEnabled")
  private final Boolean isEnabled;

  @JsonProperty("createdAt")
  private final String createdAt;

  @JsonProperty("updatedAt")
  private final String updatedAt;

  /**
   * Package-private, so outside the package an instance comes only from a builder; super(builder)
   * runs before these fields are copied.
   */
  OrgMemberResponse(Builder builder) {
    super(builder);
    this.id = builder.getId();
    this.orgId = builder.getOrgId();
    this.userId = builder.getUserId();
    this.role = builder.getRole();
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
     * The names are the builder's Java field names, the form getNonNullInstanceFieldNames returns,
     * so renaming a field means changing its string here too.
     */
    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      // One group naming all seven fields of the model.
      String[][] requiredFieldsGroups = {
        {"id", "orgId", "userId", "role", "isEnabled", "createdAt", "updatedAt"},
      };
      REQUIRED_FIELDS_GROUPS =
          Arrays.stream(requiredFieldsGroups)
              .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
              .collect(Collectors.toSet());
    }

    @JsonProperty("id")
    @Getter
    private Double id;

    @JsonProperty("orgId")
    @Getter
    private Double orgId;

    @JsonProperty("userId")
    @Getter
    private Double userId;

    @JsonProperty("role")
    @Getter
    private String role;

    @JsonProperty("isEnabled")
    @Getter
    private Boolean isEnabled;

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
     * A non-null validate message becomes an ApiException, so this path yields no object while the
     * builder fails validation.
     */
    public OrgMemberResponse build() {
      String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    public OrgMemberResponse buildWithoutValidation() {
      return new OrgMemberResponse(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // getClass() is the runtime class and getDeclaredFields lists only fields declared on it, so
      // fields inherited by the builder are not reported.
      return Arrays.stream(getClass().getDeclaredFields())
          .filter(
              field -> {
                try {
                  // Static fields such as REQUIRED_FIELDS_GROUPS are skipped, and a field counts
                  // as set only while it is not null.
                  return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                } catch (IllegalArgumentException | IllegalAccessException e) {
                  // Reflection errors are wrapped in the unchecked ApiException because the stream
                  // lambda cannot throw checked exceptions.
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
    public OrgMemberResponse.Builder setId(Double id) {
      this.id = id;
      return this;
    }

    @JsonProperty("orgId")
    public OrgMemberResponse.Builder setOrgId(Double orgId) {
      this.orgId = orgId;
      return this;
    }

    @JsonProperty("userId")
    public OrgMemberResponse.Builder setUserId(Double userId) {
      this.userId = userId;
      return this;
    }

    @JsonProperty("role")
    public OrgMemberResponse.Builder setRole(String role) {
      this.role = role;
      return this;
    }

    @JsonProperty("isEnabled")
    public OrgMemberResponse.Builder setIsEnabled(Boolean isEnabled) {
      this.isEnabled = isEnabled;
      return this;
    }

    @JsonProperty("createdAt")
    public OrgMemberResponse.Builder setCreatedAt(String createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    @JsonProperty("updatedAt")
    public OrgMemberResponse.Builder setUpdatedAt(String updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }
  }
}
