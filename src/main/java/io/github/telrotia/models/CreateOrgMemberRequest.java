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
import java.util.stream.Stream;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Jackson builds this class through Builder.buildWithoutValidation, so missing required fields are
 * not rejected while reading JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CreateOrgMemberRequest.Builder.class)
@EqualsAndHashCode(callSuper = false)
@ToString
public class CreateOrgMemberRequest extends BaseModel {

  @JsonProperty("role")
  private final Role role;

  @JsonProperty("userId")
  private final Double userId;

  /**
   * Internal constructor for the builder.
   * @param builder
   */
  CreateOrgMemberRequest(Builder builder) {
    // Fields are copied from the builder exactly as set, including nulls.
    super(builder);
    this.role = builder.getRole();
    this.userId = builder.getUserId();
  }

  public Role getRole() {
    return this.role;
  }

  public Double getUserId() {
    return this.userId;
  }

  /**
   * Builder for the CreateOrgMemberRequest model. 
   * At a minimum, the necessary field(s) must be set, otherwise this builder will not construct successfully.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    @JsonProperty("role")
    private Role role;

    @JsonProperty("userId")
    private Double userId;

    /**
     * Both role and userId are in one group, so with the default ALL_OF both must be set for
     * build() to pass.
     */
    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS = Stream.<String[]> of(
      new String[] { "role", "userId" }
    ).map(group -> Arrays.stream(group).collect(Collectors.toSet())).collect(Collectors.toSet());

    public Builder() {
      super(BaseModel.Builder.ValidationType.ALL_OF);
    }

    protected Builder(BaseModel.Builder.ValidationType validationType) {
      super(validationType);
    }

    /**
     * Validates the data provided to the builder before constructing the model object.
     * @return CreateOrgMemberRequest
     */
    public CreateOrgMemberRequest build() {
      // A non-null message means validation failed, so no member request is built.
      final String validateMsg = validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      return buildWithoutValidation();
    }

    /**
     * Skips the validation step and directly constructs the model object.
     * <p>
     * NOTE: Allowing the creation of a model object without validation may cause issues later on if incorrect or conflicting values are passed into the model.
     * <p>
     * It is always preferrable to call the {@code build()} method on a builder due to the additional checks being performed.
     * @return CreateOrgMemberRequest
     */
    public CreateOrgMemberRequest buildWithoutValidation() {
      return new CreateOrgMemberRequest(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // Names are read by reflection from this class only and are compared with the required group
      // above. Example: with only userId set, the result is {userId}, and role is then missing.
      return Arrays.stream(CreateOrgMemberRequest.Builder.class.getDeclaredFields())
        .filter(field -> {
          try {
            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
          } catch (IllegalArgumentException | IllegalAccessException e) {
            throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
          }
        })
        .map(Field::getName)
        .collect(Collectors.toSet());
    }

    @Override
    protected Set<Set<String>> getRequiredFieldsGroups() {
      return REQUIRED_FIELDS_GROUPS;
    }

    public Role getRole() {
      return this.role;
    }

    public Double getUserId() {
      return this.userId;
    }

    @JsonProperty("role")
    public Builder setRole(Role role) {
      this.role = role;
      return this;
    }

    @JsonProperty("userId")
    public Builder setUserId(Double userId) {
      this.userId = userId;
      return this;
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonDeserialize(builder = CreateOrgMemberRequest.Role.Builder.class)
  @EqualsAndHashCode(callSuper = false)
  @ToString
  public static class Role extends BaseModel {
    Role(Role.Builder builder) {
      super(builder);
    }

    /**
     * Builder for the Role model. 
     * At a minimum, the necessary field(s) must be set, otherwise this builder will not construct successfully.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {
      /**
       * No arguments are given, so the group set is empty and validation asks for no fields.
       */
      static final Set<Set<String>> REQUIRED_FIELDS_GROUPS = Stream.<String[]> of(
  
      ).map(group -> Arrays.stream(group).collect(Collectors.toSet())).collect(Collectors.toSet());
  
      public Builder() {
        super(BaseModel.Builder.ValidationType.ALL_OF);
      }
  
      protected Builder(BaseModel.Builder.ValidationType validationType) {
        super(validationType);
      }
  
      /**
       * Validates the data provided to the builder before constructing the model object.
       * @return Role
       */
      public Role build() {
        final String validateMsg = validate();
        if (validateMsg != null) {
          throw new ApiException(validateMsg);
        }
        return buildWithoutValidation();
      }
  
      /**
       * Skips the validation step and directly constructs the model object.
       * <p>
       * NOTE: Allowing the creation of a model object without validation may cause issues later on if incorrect or conflicting values are passed into the model.
       * <p>
       * It is always preferrable to call the {@code build()} method on a builder due to the additional checks being performed.
       * @return Role
       */
      public Role buildWithoutValidation() {
        return new Role(this);
      }
  
      @Override
      protected Set<String> getNonNullInstanceFieldNames() {
        // Role's builder has no instance fields, so this set is always empty.
        return Arrays.asList(getClass().getDeclaredFields())
          .stream()
          .filter(field -> {
            try {
              return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
            } catch (IllegalArgumentException | IllegalAccessException e) {
              throw new ApiException("Unexpected exception thrown while accessing instance fields.", e);
            }
          })
          .map(Field::getName)
          .collect(Collectors.toSet());
      }
  
      @Override
      protected Set<Set<String>> getRequiredFieldsGroups() {
        return REQUIRED_FIELDS_GROUPS;
      }
  
    }
  }
}
