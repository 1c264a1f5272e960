/*
 * Carries the name, description, domain and website of an organisation to create, as an immutable
 * value that Jackson writes with nulls left out. CreateOrgRequest.Builder collects the values
 * through chained setters. build() rejects the builder with ApiException unless name is set, while
 * Jackson's path through buildWithoutValidation accepts any subset. The model's getters come from
 * Lombok's @Data and return the values the constructor copied from the builder's getters.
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
 * Request body for creating an organisation.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CreateOrgRequest.Builder.class)
@Data
@EqualsAndHashCode(callSuper = false)
public class CreateOrgRequest extends BaseModel {

  /**
   * Only this field is required; the other three may stay null and are then dropped from the JSON.
   */
  @JsonProperty("name")
  private final String name;

  @JsonProperty("description")
  private final String description;

  @JsonProperty("domain")
  private final String domain;

  @JsonProperty("website")
  private final String website;

  /**
   * Each line reads one builder getter, so the order of the copies does not matter. A new field
   * must be added to the model, to the builder, to its setter and here.
   */
  CreateOrgRequest(Builder builder) {
    super(builder);
    this.name = builder.getName();
    this.description = builder.getDescription();
    this.domain = builder.getDomain();
    this.website = builder.getWebsite();
  }

  /**
   * Jackson builds through buildWithoutValidation, so JSON is never checked against the
   * required groups; only build() is.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      // This is a single group with one name, so validate's loop checks only name.
      String[][] requiredFieldsGroups = {
        {"name"},
      };
      REQUIRED_FIELDS_GROUPS =
          Arrays.stream(requiredFieldsGroups)
              .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
              .collect(Collectors.toSet());
    }

    @JsonProperty("name")
    @Getter
    private String name;

    @JsonProperty("description")
    @Getter
    private String description;

    @JsonProperty("domain")
    @Getter
    private String domain;

    @JsonProperty("website")
    @Getter
    private String website;

    public Builder() {
      super(ValidationType.ALL_OF);
    }

    protected Builder(ValidationType validationType) {
      super(validationType);
    }

    /**
     * Example: a builder with description, domain and website set but no name throws ApiException
     * with "ALL_OF validation failed, missing required fields: name".
     */
    public CreateOrgRequest build() {
      String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    public CreateOrgRequest buildWithoutValidation() {
      return new CreateOrgRequest(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // Uses getClass(), the builder's runtime class, to list the declared fields. It drops static
      // ones such as REQUIRED_FIELDS_GROUPS and returns the names whose current value is non-null.
      return Arrays.stream(getClass().getDeclaredFields())
          .filter(
              field -> {
                try {
                  // IllegalAccessException is checked and cannot leave the Predicate lambda, so it
                  // is rewrapped in ApiException along with IllegalArgumentException.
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
    public CreateOrgRequest.Builder setName(String name) {
      this.name = name;
      return this;
    }

    @JsonProperty("description")
    public CreateOrgRequest.Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    @JsonProperty("domain")
    public CreateOrgRequest.Builder setDomain(String domain) {
      this.domain = domain;
      return this;
    }

    @JsonProperty("website")
    public CreateOrgRequest.Builder setWebsite(String website) {
      this.website = website;
      return this;
    }
  }
}
