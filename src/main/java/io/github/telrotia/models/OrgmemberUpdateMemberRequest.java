/*
 * Models an update-member request that adds no fields to UpdateOrgMemberRequest, so comparison,
 * hashing and carried data rest on the parent. Its Builder is filled by Jackson through
 * set-prefixed setters and finished with buildWithoutValidation, while build runs validate() first
 * and turns any returned message into an ApiException. The builder's field-name and required-group
 * hooks start from the parent builder's results and add this level's, which are empty.
 */
package io.github.telrotia.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import io.github.telrotia.exceptions.ApiException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Jackson omits null properties from the JSON it writes for this type.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = OrgmemberUpdateMemberRequest.Builder.class)
public class OrgmemberUpdateMemberRequest extends UpdateOrgMemberRequest {

  OrgmemberUpdateMemberRequest(Builder builder) {
    super(builder);
  }

  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof OrgmemberUpdateMemberRequest)) return false;
    final OrgmemberUpdateMemberRequest other = (OrgmemberUpdateMemberRequest) o;
    // The reverse canEqual call stops a subclass instance that restricts canEqual from being
    // reported equal to this class, keeping the relation symmetric.
    if (!other.canEqual(this)) return false;
    // With no fields declared here, the fields held by the parent class decide.
    return super.equals(o);
  }

  protected boolean canEqual(final Object other) {
    return other instanceof OrgmemberUpdateMemberRequest;
  }

  public int hashCode() {
    // The parent's hash agrees with equals, which compares the parent's fields.
    return super.hashCode();
  }

  public String toString() {
    // Returns a constant string; inherited values are not included.
    return "OrgmemberUpdateMemberRequest()";
  }

  /**
   * Deserialization ends in buildWithoutValidation, so the validate() check in build does not run
   * on JSON input.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends UpdateOrgMemberRequest.Builder {
    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      // No groups are required at this level; the parent builder's groups still apply.
      String[][] requiredFieldsGroups = {};
      // An empty outer array gives an empty set of groups; any group listed later would become one
      // set of field names.
      REQUIRED_FIELDS_GROUPS =
      Arrays.stream(requiredFieldsGroups)
          .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
          .collect(Collectors.toSet());
    }

    public Builder() {
      super(ValidationType.ALL_OF);
    }

    /**
     * Lets subclasses pick their own ValidationType instead of the ALL_OF used by the public
     * constructor.
     */
    protected Builder(ValidationType validationType) {
      super(validationType);
    }

    public OrgmemberUpdateMemberRequest build() {
      String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    /**
     * Constructs the request directly from the builder's current state with no checks.
     */
    public OrgmemberUpdateMemberRequest buildWithoutValidation() {
      return new OrgmemberUpdateMemberRequest(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // getDeclaredFields covers only fields declared on the runtime class itself, so fields
      // inherited from parent builders come from the parent's method.
      return Arrays.stream(this.getClass().getDeclaredFields())
                 .filter((field) -> {
                     try {
                         // Only non-static fields holding a non-null value are named; a failed
                         // reflective read is wrapped in ApiException.
                         return !Modifier.isStatic(field.getModifiers()) &&
                                 field.get(this) != null;
                     } catch (IllegalArgumentException|IllegalAccessException e) {
                         throw new ApiException("Unexpected exception thrown while accessing instance fields.",
                                 e);
                     }
                 })
                 .map(Field::getName).collect(Collectors.toCollection(
                     () -> new HashSet<>(super.getNonNullInstanceFieldNames())));
    }

    @Override
    protected Set<Set<String>> getRequiredFieldsGroups() {
      // A new set is built on every call; duplicate groups from the parent collapse because sets
      // of names compare by content.
      Set<Set<String>> groups = new HashSet<>(super.getRequiredFieldsGroups());
      groups.addAll(REQUIRED_FIELDS_GROUPS);
      return groups;
    }

  }

}
