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
 * Deserialization goes through Builder.buildWithoutValidation, set in the builder's annotation, so
 * JSON input is not checked against the required fields.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CreateDocRequest.Builder.class)
@EqualsAndHashCode(callSuper = false)
@ToString
public class CreateDocRequest extends BaseModel {

  @JsonProperty("apiId")
  private final Double apiId;

  @JsonProperty("artifactId")
  private final Double artifactId;

  @JsonProperty("fileLocation")
  private final String fileLocation;

  @JsonProperty("previewSlug")
  private final String previewSlug;

  @JsonProperty("version")
  private final String version;

  /**
   * Internal constructor for the builder.
   * @param builder
   */
  CreateDocRequest(Builder builder) {
    // Every value is taken from the builder as it stands; nulls pass through unchanged.
    super(builder);
    this.apiId = builder.getApiId();
    this.artifactId = builder.getArtifactId();
    this.fileLocation = builder.getFileLocation();
    this.previewSlug = builder.getPreviewSlug();
    this.version = builder.getVersion();
  }

  public Double getApiId() {
    return this.apiId;
  }

  public Double getArtifactId() {
    return this.artifactId;
  }

  public String getFileLocation() {
    return this.fileLocation;
  }

  public String getPreviewSlug() {
    return this.previewSlug;
  }

  public String getVersion() {
    return this.version;
  }

  /**
   * Builder for the CreateDocRequest model. 
   * At a minimum, the necessary field(s) must be set, otherwise this builder will not construct successfully.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    @JsonProperty("apiId")
    private Double apiId;

    @JsonProperty("artifactId")
    private Double artifactId;

    @JsonProperty("fileLocation")
    private String fileLocation;

    @JsonProperty("previewSlug")
    private String previewSlug;

    @JsonProperty("version")
    private String version;

    /**
     * All five names form one group; with ALL_OF from the public constructor, each of these fields
     * must be non-null before build() succeeds.
     */
    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS = Stream.<String[]> of(
      new String[] { "apiId", "artifactId", "fileLocation", "previewSlug", "version" }
    ).map(group -> Arrays.stream(group).collect(Collectors.toSet())).collect(Collectors.toSet());

    public Builder() {
      super(BaseModel.Builder.ValidationType.ALL_OF);
    }

    protected Builder(BaseModel.Builder.ValidationType validationType) {
      super(validationType);
    }

    /**
     * Validates the data provided to the builder before constructing the model object.
     * @return CreateDocRequest
     */
    public CreateDocRequest build() {
      // A non-null message from validate() stops construction with an ApiException carrying that
      // message.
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
     * @return CreateDocRequest
     */
    public CreateDocRequest buildWithoutValidation() {
      return new CreateDocRequest(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // Static fields are excluded so the constant below is not taken for a set value. A private
      // field is still read here because the lambda runs inside the builder's own class.
      return Arrays.stream(CreateDocRequest.Builder.class.getDeclaredFields())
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

    public Double getApiId() {
      return this.apiId;
    }

    public Double getArtifactId() {
      return this.artifactId;
    }

    public String getFileLocation() {
      return this.fileLocation;
    }

    public String getPreviewSlug() {
      return this.previewSlug;
    }

    public String getVersion() {
      return this.version;
    }

    @JsonProperty("apiId")
    public Builder setApiId(Double apiId) {
      this.apiId = apiId;
      return this;
    }

    @JsonProperty("artifactId")
    public Builder setArtifactId(Double artifactId) {
      this.artifactId = artifactId;
      return this;
    }

    @JsonProperty("fileLocation")
    public Builder setFileLocation(String fileLocation) {
      this.fileLocation = fileLocation;
      return this;
    }

    @JsonProperty("previewSlug")
    public Builder setPreviewSlug(String previewSlug) {
      this.previewSlug = previewSlug;
      return this;
    }

    @JsonProperty("version")
    public Builder setVersion(String version) {
      this.version = version;
      return this;
    }
  }
}
