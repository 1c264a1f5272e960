/*
 * Describes a new API by its name, an optional version and the numeric id of the organisation it
 * belongs to; Jackson serialises it with null fields left out. Callers chain setName, setVersion
 * and setOrgId on CreateApiRequest.Builder and then call build(). build() checks name and orgId
 * through BaseModel.Builder.validate and throws ApiException when either is null. The builder is
 * also Jackson's deserialisation target, and the package-private constructor copies its three
 * fields into the final ones.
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
 * Request body for creating an API in an organisation.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CreateApiRequest.Builder.class)
@Data
@EqualsAndHashCode(callSuper = false)
public class CreateApiRequest extends BaseModel {

  @JsonProperty("name")
  private final String name;

  @JsonProperty("version")
  private final String version;

  /**
   * orgId is a boxed Double so that it can be null, which is how validate tells it was never set;
   * a value of 0.0 counts as present.
   */
  @JsonProperty("orgId")
  private final Double orgId;

  CreateApiRequest(Builder builder) {
    super(builder);
    this.name = builder.getName();
    this.version = builder.getVersion();
    this.orgId = builder.getOrgId();
  }

  /**
   * Jackson builds through buildWithoutValidation, so JSON is never checked against the
   * required groups; only build() is.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      // version is not listed, so a request without it still builds, and its JSON then omits that
      // property.
      String[][] requiredFieldsGroups = {
        {"name", "orgId"},
      };
      REQUIRED_FIELDS_GROUPS =
          Arrays.stream(requiredFieldsGroups)
              .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
              .collect(Collectors.toSet());
    }

    @JsonProperty("name")
    @Getter
    private String name;

    @JsonProperty("version")
    @Getter
    private String version;

    @JsonProperty("orgId")
    @Getter
    private Double orgId;

    public Builder() {
      super(ValidationType.ALL_OF);
    }

    protected Builder(ValidationType validationType) {
      super(validationType);
    }

    /**
     * Example: calling only setName with a non-null value leaves orgId null, so this throws
     * ApiException with "ALL_OF validation failed, missing required fields: orgId".
     */
    public CreateApiRequest build() {
      String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    public CreateApiRequest buildWithoutValidation() {
      return new CreateApiRequest(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // Reads the fields declared on CreateApiRequest.Builder through its class literal. The
      // result lists which of name, version and orgId are non-null and never includes the static
      // group set.
      return Arrays.stream(CreateApiRequest.Builder.class.getDeclaredFields())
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

    @JsonProperty("name")
    public CreateApiRequest.Builder setName(String name) {
      this.name = name;
      return this;
    }

    @JsonProperty("version")
    public CreateApiRequest.Builder setVersion(String version) {
      this.version = version;
      return this;
    }

    @JsonProperty("orgId")
    public CreateApiRequest.Builder setOrgId(Double orgId) {
      this.orgId = orgId;
      return this;
    }
  }
}
