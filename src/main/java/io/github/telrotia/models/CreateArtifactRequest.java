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
 * Null fields are left out when this request is serialized, so an unset optional value sends no
 * key at all.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CreateArtifactRequest.Builder.class)
@EqualsAndHashCode(callSuper = false)
@ToString
public class CreateArtifactRequest extends BaseModel {

  @JsonProperty("artifactType")
  private final ArtifactType artifactType;

  @JsonProperty("bucketKey")
  private final String bucketKey;

  @JsonProperty("bucketName")
  private final String bucketName;

  @JsonProperty("buildId")
  private final Double buildId;

  /**
   * Internal constructor for the builder.
   * @param builder
   */
  CreateArtifactRequest(Builder builder) {
    // Base state is copied first, then every field is copied as-is from the builder, with no
    // checks.
    super(builder);
    this.artifactType = builder.getArtifactType();
    this.bucketKey = builder.getBucketKey();
    this.bucketName = builder.getBucketName();
    this.buildId = builder.getBuildId();
  }

  public ArtifactType getArtifactType() {
    return this.artifactType;
  }

  public String getBucketKey() {
    return this.bucketKey;
  }

  public String getBucketName() {
    return this.bucketName;
  }

  public Double getBuildId() {
    return this.buildId;
  }

  /**
   * Builder for the CreateArtifactRequest model. 
   * At a minimum, the necessary field(s) must be set, otherwise this builder will not construct successfully.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    @JsonProperty("artifactType")
    private ArtifactType artifactType;

    @JsonProperty("bucketKey")
    private String bucketKey;

    @JsonProperty("bucketName")
    private String bucketName;

    @JsonProperty("buildId")
    private Double buildId;

    /**
     * Every name in a group must match a declared instance field of this builder, because
     * validation compares these strings with the names that getNonNullInstanceFieldNames reads by
     * reflection. Renaming a field without renaming it here makes build() fail even when the field
     * is set.
     */
    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS = Stream.<String[]> of(
      new String[] { "artifactType", "bucketKey", "bucketName", "buildId" }
    ).map(group -> Arrays.stream(group).collect(Collectors.toSet())).collect(Collectors.toSet());

    public Builder() {
      // ALL_OF is the default; the protected constructor lets subclasses choose another
      // ValidationType for the same groups.
      super(BaseModel.Builder.ValidationType.ALL_OF);
    }

    protected Builder(BaseModel.Builder.ValidationType validationType) {
      super(validationType);
    }

    /**
     * Validates the data provided to the builder before constructing the model object.
     * @return CreateArtifactRequest
     */
    public CreateArtifactRequest build() {
      // A non-null message means the required groups were not satisfied, so no object is built.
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
     * @return CreateArtifactRequest
     */
    public CreateArtifactRequest buildWithoutValidation() {
      return new CreateArtifactRequest(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // Only fields declared directly on this builder class are seen; fields inherited from
      // BaseModel.Builder are not. Static fields are skipped, so REQUIRED_FIELDS_GROUPS is never
      // counted as a set value. Example: with only bucketName and buildId set, the result is
      // {bucketName, buildId}.
      return Arrays.stream(CreateArtifactRequest.Builder.class.getDeclaredFields())
        .filter(field -> {
          try {
            return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
          } catch (IllegalArgumentException | IllegalAccessException e) {
            // A reflection failure is wrapped so callers of build() get the same ApiException type
            // as for a validation failure.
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

    public ArtifactType getArtifactType() {
      return this.artifactType;
    }

    public String getBucketKey() {
      return this.bucketKey;
    }

    public String getBucketName() {
      return this.bucketName;
    }

    public Double getBuildId() {
      return this.buildId;
    }

    @JsonProperty("artifactType")
    public Builder setArtifactType(ArtifactType artifactType) {
      this.artifactType = artifactType;
      return this;
    }

    @JsonProperty("bucketKey")
    public Builder setBucketKey(String bucketKey) {
      this.bucketKey = bucketKey;
      return this;
    }

    @JsonProperty("bucketName")
    public Builder setBucketName(String bucketName) {
      this.bucketName = bucketName;
      return this;
    }

    @JsonProperty("buildId")
    public Builder setBuildId(Double buildId) {
      this.buildId = buildId;
      return this;
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonDeserialize(builder = CreateArtifactRequest.ArtifactType.Builder.class)
  @EqualsAndHashCode(callSuper = false)
  @ToString
  public static class ArtifactType extends BaseModel {
    ArtifactType(ArtifactType.Builder builder) {
      super(builder);
    }

    /**
     * Builder for the ArtifactType model. 
     * At a minimum, the necessary field(s) must be set, otherwise this builder will not construct successfully.
     */
    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {
      /**
       * Stream.of with no arguments yields an empty set of groups, so this builder declares no
       * required fields.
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
       * @return ArtifactType
       */
      public ArtifactType build() {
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
       * @return ArtifactType
       */
      public ArtifactType buildWithoutValidation() {
        return new ArtifactType(this);
      }
  
      @Override
      protected Set<String> getNonNullInstanceFieldNames() {
        // This builder declares no instance fields, so this always returns an empty set.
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
