/*
 * Wraps an organisation's numeric id and its list of payments as returned by the service, with the
 * payment entries left untyped. Jackson decodes the reply into OrgGetPayments200Response.Builder
 * through setOrgId and setPayments and finishes with buildWithoutValidation, so missing properties
 * just stay null. Code that builds one itself calls build(), where BaseModel.Builder.validate
 * needs both orgId and payments, and ApiException lists whichever is null.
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
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * The payments of an organisation.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = OrgGetPayments200Response.Builder.class)
@Data
@EqualsAndHashCode(callSuper = false)
public class OrgGetPayments200Response extends BaseModel {

  @JsonProperty("orgId")
  private final Double orgId;

  /**
   * As a List<Object>, each entry holds whatever Jackson makes of untyped JSON, such as a Map for
   * an object or a Number for a number.
   */
  @JsonProperty("payments")
  private final List<Object> payments;

  OrgGetPayments200Response(Builder builder) {
    super(builder);
    this.orgId = builder.getOrgId();
    // The list object the builder holds is stored here, not a copy, so the builder and the model
    // refer to one list.
    this.payments = builder.getPayments();
  }

  /**
   * Jackson builds through buildWithoutValidation, so JSON is never checked against the
   * required groups; only build() is.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      // payments counts as present once it is non-null, so an empty list passes; only a null list
      // is missing.
      String[][] requiredFieldsGroups = {
        {"orgId", "payments"},
      };
      REQUIRED_FIELDS_GROUPS =
          Arrays.stream(requiredFieldsGroups)
              .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
              .collect(Collectors.toSet());
    }

    @JsonProperty("orgId")
    @Getter
    private Double orgId;

    @JsonProperty("payments")
    @Getter
    private List<Object> payments;

    public Builder() {
      super(ValidationType.ALL_OF);
    }

    protected Builder(ValidationType validationType) {
      super(validationType);
    }

    /**
     * Example: a builder with orgId set and payments null throws ApiException with "ALL_OF
     * validation failed, missing required fields: payments".
     */
    public OrgGetPayments200Response build() {
      String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    public OrgGetPayments200Response buildWithoutValidation() {
      return new OrgGetPayments200Response(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // getClass() supplies the builder's runtime class for the field scan, and the modifier test
      // excludes the static REQUIRED_FIELDS_GROUPS.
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

    @JsonProperty("orgId")
    public OrgGetPayments200Response.Builder setOrgId(Double orgId) {
      this.orgId = orgId;
      return this;
    }

    @JsonProperty("payments")
    public OrgGetPayments200Response.Builder setPayments(List<Object> payments) {
      this.payments = payments;
      return this;
    }
  }
}
