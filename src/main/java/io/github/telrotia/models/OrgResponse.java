/*
 * Holds one organisation read from the service as immutable fields, built only through the nested
 * Builder. JSON goes into the Builder's set methods and then buildWithoutValidation. Code that
 * builds by hand calls the same setters and then build, which checks the builder against
 * REQUIRED_FIELDS_GROUPS through the inherited validate and throws ApiException on any message.
 * The builder supplies that check with two things: the names of its non-null fields and the
 * required groups. The constructor copies each value out of the builder once.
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
 * An organisation as the service returns it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = OrgResponse.Builder.class)
@Data
@EqualsAndHashCode(callSuper = false)
public class OrgResponse extends BaseModel {

  /**
   * Numeric ids are held as Double, so a JSON id of 3 becomes 3.0.
   */
  @JsonProperty("id")
  private final Double id;

  @JsonProperty("name")
  private final String name;

  @JsonProperty("slug")
  private final String slug;

  /**
   * description, domain, website and isAllowedForBeta are absent from the required group, so each
   * may stay null after build.
   */
  @JsonProperty("description")
  private final String description;

  @JsonProperty("domain")
  private final String domain;

  @JsonProperty("website")
  private final String website;

  /**
   * A Boolean rather than boolean, so a missing value stays null instead of turning into false.
   */
  @JsonProperty("isAllowedForBeta")
  private final Boolean isAllowedForBeta;

  @JsonProperty("createdAt")
  private final String createdAt;

  @JsonProperty("updatedAt")
  private final String updatedAt;

  /**
   * super(builder) runs first, then each field takes the builder's current value; only builders in
   * this package or subclasses can call it.
   */
  OrgResponse(Builder builder) {
    super(builder);
    this.id = builder.getId();
    this.name = builder.getName();
    this.slug = builder.getSlug();
    this.description = builder.getDescription();
    this.domain = builder.getDomain();
    this.website = builder.getWebsite();
    this.isAllowedForBeta = builder.getIsAllowedForBeta();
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
     * Holds sets of field names, written as the builder's Java field names so they line up with
     * what getNonNullInstanceFieldNames returns.
     */
    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      // The single group holds five names; for example, a builder with only id, name and slug set
      // lacks createdAt and updatedAt from it.
      String[][] requiredFieldsGroups = {
        {"id", "name", "slug", "createdAt", "updatedAt"},
      };
      // Turning arrays into sets removes any duplicate name and gives no fixed order to groups or
      // names.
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

    @JsonProperty("slug")
    @Getter
    private String slug;

    @JsonProperty("description")
    @Getter
    private String description;

    @JsonProperty("domain")
    @Getter
    private String domain;

    @JsonProperty("website")
    @Getter
    private String website;

    @JsonProperty("isAllowedForBeta")
    @Getter
    private Boolean isAllowedForBeta;

    @JsonProperty("createdAt")
    @Getter
    private String createdAt;

    @JsonProperty("updatedAt")
    @Getter
    private String updatedAt;

    /**
     * The public constructor fixes validation to ALL_OF; the protected one lets a subclass choose
     * another ValidationType.
     */
    public Builder() {
      super(ValidationType.ALL_OF);
    }

    protected Builder(ValidationType validationType) {
      super(validationType);
    }

    /**
     * When validate returns a message it is thrown as ApiException; only a null result reaches
     * buildWithoutValidation.
     */
    public OrgResponse build() {
      String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    /**
     * Builds from whatever the builder holds, nulls included, with no check.
     */
    public OrgResponse buildWithoutValidation() {
      return new OrgResponse(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // Lists only fields declared on the runtime class, so a field declared in a parent builder
      // is never named here.
      return Arrays.stream(getClass().getDeclaredFields())
          .filter(
              field -> {
                try {
                  // Static members are skipped, so the constant above never counts as a set value,
                  // and null instance fields are left out.
                  return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                } catch (IllegalArgumentException | IllegalAccessException e) {
                  // IllegalArgumentException and IllegalAccessException are wrapped in
                  // ApiException so the lambda needs no checked throws clause.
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
    public OrgResponse.Builder setId(Double id) {
      this.id = id;
      return this;
    }

    @JsonProperty("name")
    public OrgResponse.Builder setName(String name) {
      this.name = name;
      return this;
    }

    @JsonProperty("slug")
    public OrgResponse.Builder setSlug(String slug) {
      this.slug = slug;
      return this;
    }

    @JsonProperty("description")
    public OrgResponse.Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    @JsonProperty("domain")
    public OrgResponse.Builder setDomain(String domain) {
      this.domain = domain;
      return this;
    }

    @JsonProperty("website")
    public OrgResponse.Builder setWebsite(String website) {
      this.website = website;
      return this;
    }

    @JsonProperty("isAllowedForBeta")
    public OrgResponse.Builder setIsAllowedForBeta(Boolean isAllowedForBeta) {
      this.isAllowedForBeta = isAllowedForBeta;
      return this;
    }

    @JsonProperty("createdAt")
    public OrgResponse.Builder setCreatedAt(String createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    @JsonProperty("updatedAt")
    public OrgResponse.Builder setUpdatedAt(String updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }
  }
}
