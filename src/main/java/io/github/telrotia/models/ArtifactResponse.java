/*
 * Models an artifact record as immutable objects made from mutable builders, with nested Doc and
 * Sdk parts that follow the same pattern. Jackson reads JSON into each Builder through its
 * set-prefixed setters and finishes with buildWithoutValidation, so parsed input reaches the
 * constructor with no required-field check. Code that assembles instances by hand calls build
 * instead, which asks the inherited validate for a message and throws ApiException when one comes
 * back. Validation draws on two hooks each builder overrides: the names of its instance fields
 * that currently hold a value, found by reflection, and a fixed set of required-name groups.
 */
package io.github.telrotia.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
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

/**
 * NON_NULL leaves null fields out of serialized JSON. Equality and hash codes come from this
 * class's own fields only, because the base class state is excluded. Fields are final and are set
 * once from a builder.
 */
@JsonInclude(Include.NON_NULL)
@Data
@EqualsAndHashCode(callSuper = false)
@JsonDeserialize(builder = ArtifactResponse.Builder.class)
public class ArtifactResponse extends BaseModel {

  @JsonProperty(value = "artifactType")
  private final String artifactType;

  @JsonProperty(value = "artifactUrl")
  private final String artifactUrl;

  /**
   * Numeric values are held as Double, so a JSON 17 reads back as 17.0 and equality compares boxed
   * Double values.
   */
  @JsonProperty(value = "buildId")
  private final Double buildId;

  @JsonProperty(value = "createdAt")
  private final String createdAt;

  /**
   * doc is not in the builder's required group, so it may stay null and is then omitted from
   * output.
   */
  @JsonProperty(value = "doc")
  private final Doc doc;

  @JsonProperty(value = "error")
  private final String error;

  @JsonProperty(value = "id")
  private final Double id;

  @JsonProperty(value = "remoteFileId")
  private final Double remoteFileId;

  /**
   * Like doc, sdk is absent from REQUIRED_FIELDS_GROUPS, so a null sdk is allowed.
   */
  @JsonProperty(value = "sdk")
  private final Sdk sdk;

  @JsonProperty(value = "status")
  private final String status;

  @JsonProperty(value = "updatedAt")
  private final String updatedAt;

  /**
   * Package-private, so instances come from Builder. Each value is read from the builder at call
   * time, so later setter calls on the same builder do not change this object, though doc and sdk
   * refer to the same nested instances the builder holds.
   */
  ArtifactResponse(Builder builder) {
    super(builder);
    this.artifactType = builder.getArtifactType();
    this.artifactUrl = builder.getArtifactUrl();
    this.buildId = builder.getBuildId();
    this.createdAt = builder.getCreatedAt();
    this.doc = builder.getDoc();
    this.error = builder.getError();
    this.id = builder.getId();
    this.remoteFileId = builder.getRemoteFileId();
    this.sdk = builder.getSdk();
    this.status = builder.getStatus();
    this.updatedAt = builder.getUpdatedAt();
  }

  /**
   * Same builder pattern as the outer class; approvedDocUrl is the only Doc field left out of its
   * required group.
   */
  @JsonInclude(Include.NON_NULL)
  @Data
  @EqualsAndHashCode(callSuper = false)
  @JsonDeserialize(builder = ArtifactResponse.Doc.Builder.class)
  public static class Doc extends BaseModel {

    @JsonProperty(value = "approvedDocUrl")
    private final String approvedDocUrl;

    @JsonProperty(value = "artifactId")
    private final Double artifactId;

    @JsonProperty(value = "createdAt")
    private final String createdAt;

    @JsonProperty(value = "fileLocation")
    private final String fileLocation;

    @JsonProperty(value = "id")
    private final Double id;

    @JsonProperty(value = "previewSlug")
    private final String previewSlug;

    @JsonProperty(value = "previewUrl")
    private final String previewUrl;

    @JsonProperty(value = "updatedAt")
    private final String updatedAt;

    @JsonProperty(value = "version")
    private final String version;

    Doc(Builder builder) {
      super(builder);
      this.approvedDocUrl = builder.getApprovedDocUrl();
      this.artifactId = builder.getArtifactId();
      this.createdAt = builder.getCreatedAt();
      this.fileLocation = builder.getFileLocation();
      this.id = builder.getId();
      this.previewSlug = builder.getPreviewSlug();
      this.previewUrl = builder.getPreviewUrl();
      this.updatedAt = builder.getUpdatedAt();
      this.version = builder.getVersion();
    }

    /**
     * Jackson creates this builder, calls the matching setX for each JSON property, and finishes
     * with buildWithoutValidation, so a payload missing required Doc fields still deserializes.
     */
    @JsonPOJOBuilder(withPrefix = "set", buildMethodName = "buildWithoutValidation")
    public static class Builder extends BaseModel.Builder {

      @JsonProperty(value = "approvedDocUrl")
      private String approvedDocUrl;

      @JsonProperty(value = "artifactId")
      private Double artifactId;

      @JsonProperty(value = "createdAt")
      private String createdAt;

      @JsonProperty(value = "fileLocation")
      private String fileLocation;

      @JsonProperty(value = "id")
      private Double id;

      @JsonProperty(value = "previewSlug")
      private String previewSlug;

      @JsonProperty(value = "previewUrl")
      private String previewUrl;

      @JsonProperty(value = "updatedAt")
      private String updatedAt;

      @JsonProperty(value = "version")
      private String version;

      /**
       * The no-arg constructor, which Jackson uses, selects ALL_OF validation; the protected one
       * lets a subclass pass another validation type.
       */
      public Builder() {
        super(ValidationType.ALL_OF);
      }

      protected Builder(ValidationType validationType) {
        super(validationType);
      }

      /**
       * A null message means nothing failed; any other value becomes the ApiException message and
       * no Doc is created.
       */
      public Doc build() {
        var validateMsg = this.validate();
        if (validateMsg != null) {
          throw new ApiException(validateMsg);
        } else {
          return buildWithoutValidation();
        }
      }

      /**
       * Also Jackson's build method. It skips validate entirely, so it succeeds even on an empty
       * builder and yields a Doc with every field null.
       */
      public Doc buildWithoutValidation() {
        return new Doc(this);
      }

      /**
       * Builds the set of instance field names that hold a value right now. getDeclaredFields sees
       * only fields declared by the runtime class itself. Static fields such as
       * REQUIRED_FIELDS_GROUPS are dropped so the constant never counts as a set field. Example:
       * with only id and version set, the result is {id, version}.
       */
      @Override
      protected Set<String> getNonNullInstanceFieldNames() {
        return Arrays.asList(this.getClass().getDeclaredFields()).stream()
            .filter(
                field -> {
                  try {
                    return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                  } catch (IllegalArgumentException | IllegalAccessException ex) {
                    // The stream lambda cannot throw the checked IllegalAccessException, so
                    // reflection failures are rethrown as ApiException with the cause attached.
                    throw new ApiException("Unexpected exception thrown while accessing instance fields.", ex);
                  }
                })
            .map(Field::getName)
            .collect(Collectors.toSet());
      }

      /**
       * Returns the same shared set instance on every call, not a copy.
       */
      @Override
      protected Set<Set<String>> getRequiredFieldsGroups() {
        return REQUIRED_FIELDS_GROUPS;
      }

      /**
       * One group of eight names. Each name must spell a builder field exactly, matching the
       * strings getNonNullInstanceFieldNames returns. The nested sets are built once, when the
       * class loads, and the outer set has a single element.
       */
      static final Set<Set<String>> REQUIRED_FIELDS_GROUPS =
            Arrays.stream(
                        new String[][] {
            new String[]{
       "artifactId", "createdAt", "fileLocation", "id", "previewSlug", "previewUrl", "updatedAt", "version"
      }
        })
                .map(
                    group ->
                        Arrays.stream(group)
                            .collect(Collectors.toSet()))
        .collect(Collectors.toSet());
      public String getApprovedDocUrl() {
        return this.approvedDocUrl;
      }

      public Double getArtifactId() {
        return this.artifactId;
      }

      public String getCreatedAt() {
        return this.createdAt;
      }

      public String getFileLocation() {
        return this.fileLocation;
      }

      public Double getId() {
        return this.id;
      }

      public String getPreviewSlug() {
        return this.previewSlug;
      }

      public String getPreviewUrl() {
        return this.previewUrl;
      }

      public String getUpdatedAt() {
        return this.updatedAt;
      }

      public String getVersion() {
        return this.version;
      }

      /**
       * Setters return the builder for chaining. Passing null clears the value, so the field drops
       * out of getNonNullInstanceFieldNames.
       */
      @JsonProperty(value = "approvedDocUrl")
      public Builder setApprovedDocUrl(String approvedDocUrl) {
        this.approvedDocUrl = approvedDocUrl;
        return this;
      }

      @JsonProperty(value = "artifactId")
      public Builder setArtifactId(Double artifactId) {
        this.artifactId = artifactId;
        return this;
      }

      @JsonProperty(value = "createdAt")
      public Builder setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
      }

      @JsonProperty(value = "fileLocation")
      public Builder setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
        return this;
      }

      @JsonProperty(value = "id")
      public Builder setId(Double id) {
        this.id = id;
        return this;
      }

      @JsonProperty(value = "previewSlug")
      public Builder setPreviewSlug(String previewSlug) {
        this.previewSlug = previewSlug;
        return this;
      }

      @JsonProperty(value = "previewUrl")
      public Builder setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
        return this;
      }

      @JsonProperty(value = "updatedAt")
      public Builder setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
        return this;
      }

      @JsonProperty(value = "version")
      public Builder setVersion(String version) {
        this.version = version;
        return this;
      }
    }
  }

  /**
   * Follows the Doc pattern, but all seven of its fields sit in the required group.
   */
  @JsonInclude(Include.NON_NULL)
  @Data
  @EqualsAndHashCode(callSuper = false)
  @JsonDeserialize(builder = ArtifactResponse.Sdk.Builder.class)
  public static class Sdk extends BaseModel {

    @JsonProperty(value = "artifactId")
    private final Double artifactId;

    @JsonProperty(value = "createdAt")
    private final String createdAt;

    @JsonProperty(value = "fileLocation")
    private final String fileLocation;

    @JsonProperty(value = "id")
    private final Double id;

    @JsonProperty(value = "language")
    private final String language;

    @JsonProperty(value = "updatedAt")
    private final String updatedAt;

    @JsonProperty(value = "version")
    private final String version;

    Sdk(Builder builder) {
      super(builder);
      this.artifactId = builder.getArtifactId();
      this.createdAt = builder.getCreatedAt();
      this.fileLocation = builder.getFileLocation();
      this.id = builder.getId();
      this.language = builder.getLanguage();
      this.updatedAt = builder.getUpdatedAt();
      this.version = builder.getVersion();
    }

    @JsonPOJOBuilder(withPrefix = "set", buildMethodName = "buildWithoutValidation")
    public static class Builder extends BaseModel.Builder {

      @JsonProperty(value = "artifactId")
      private Double artifactId;

      @JsonProperty(value = "createdAt")
      private String createdAt;

      @JsonProperty(value = "fileLocation")
      private String fileLocation;

      @JsonProperty(value = "id")
      private Double id;

      @JsonProperty(value = "language")
      private String language;

      @JsonProperty(value = "updatedAt")
      private String updatedAt;

      @JsonProperty(value = "version")
      private String version;

      public Builder() {
        super(ValidationType.ALL_OF);
      }

      protected Builder(ValidationType validationType) {
        super(validationType);
      }

      /**
       * Example: a builder with everything set except language yields six non-null names against
       * the seven-name group, so one required name is uncovered when validate runs.
       */
      public Sdk build() {
        var validateMsg = this.validate();
        if (validateMsg != null) {
          throw new ApiException(validateMsg);
        } else {
          return buildWithoutValidation();
        }
      }

      public Sdk buildWithoutValidation() {
        return new Sdk(this);
      }

      /**
       * Same reflective scan as in Doc.Builder. It lists only this builder's own declared fields,
       * so the Doc and Sdk scans never see each other's fields.
       */
      @Override
      protected Set<String> getNonNullInstanceFieldNames() {
        return Arrays.asList(this.getClass().getDeclaredFields()).stream()
            .filter(
                field -> {
                  try {
                    return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                  } catch (IllegalArgumentException | IllegalAccessException ex) {
                    throw new ApiException("Unexpected exception thrown while accessing instance fields.", ex);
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
       * Seven names, covering every instance field declared in this builder.
       */
      static final Set<Set<String>> REQUIRED_FIELDS_GROUPS =
            Arrays.stream(
                        new String[][] {
            new String[]{
       "artifactId", "createdAt", "fileLocation", "id", "language", "updatedAt", "version"
      }
        })
                .map(
                    group ->
                        Arrays.stream(group)
                            .collect(Collectors.toSet()))
        .collect(Collectors.toSet());
      public Double getArtifactId() {
        return this.artifactId;
      }

      public String getCreatedAt() {
        return this.createdAt;
      }

      public String getFileLocation() {
        return this.fileLocation;
      }

      public Double getId() {
        return this.id;
      }

      public String getLanguage() {
        return this.language;
      }

      public String getUpdatedAt() {
        return this.updatedAt;
      }

      public String getVersion() {
        return this.version;
      }

      @JsonProperty(value = "artifactId")
      public Builder setArtifactId(Double artifactId) {
        this.artifactId = artifactId;
        return this;
      }

      @JsonProperty(value = "createdAt")
      public Builder setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
      }

      @JsonProperty(value = "fileLocation")
      public Builder setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
        return this;
      }

      @JsonProperty(value = "id")
      public Builder setId(Double id) {
        this.id = id;
        return this;
      }

      @JsonProperty(value = "language")
      public Builder setLanguage(String language) {
        this.language = language;
        return this;
      }

      @JsonProperty(value = "updatedAt")
      public Builder setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
        return this;
      }

      @JsonProperty(value = "version")
      public Builder setVersion(String version) {
        this.version = version;
        return this;
      }
    }
  }

  /**
   * Top-level builder. For the doc and sdk properties, Jackson deserializes the nested values
   * through the Doc and Sdk builders named on those classes, which likewise skip validation.
   */
  @JsonPOJOBuilder(withPrefix = "set", buildMethodName = "buildWithoutValidation")
  public static class Builder extends BaseModel.Builder {

    @JsonProperty(value = "artifactType")
    private String artifactType;

    @JsonProperty(value = "artifactUrl")
    private String artifactUrl;

    @JsonProperty(value = "buildId")
    private Double buildId;

    @JsonProperty(value = "createdAt")
    private String createdAt;

    @JsonProperty(value = "doc")
    private Doc doc;

    @JsonProperty(value = "error")
    private String error;

    @JsonProperty(value = "id")
    private Double id;

    @JsonProperty(value = "remoteFileId")
    private Double remoteFileId;

    @JsonProperty(value = "sdk")
    private Sdk sdk;

    @JsonProperty(value = "status")
    private String status;

    @JsonProperty(value = "updatedAt")
    private String updatedAt;

    public Builder() {
      super(ValidationType.ALL_OF);
    }

    protected Builder(ValidationType validationType) {
      super(validationType);
    }

    /**
     * The two hooks this builder supplies report doc and sdk only as set or unset by name. Neither
     * hook looks inside the nested objects.
     */
    public ArtifactResponse build() {
      var validateMsg = this.validate();
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      } else {
        return buildWithoutValidation();
      }
    }

    /**
     * Used by Jackson, and by build after a passing check. It returns a new ArtifactResponse on
     * each call, built from the builder's current values.
     */
    public ArtifactResponse buildWithoutValidation() {
      return new ArtifactResponse(this);
    }

    /**
     * doc and sdk appear in the result whenever they are non-null, even though no required group
     * names them.
     */
    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      return Arrays.asList(this.getClass().getDeclaredFields()).stream()
          .filter(
              field -> {
                try {
                  return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                } catch (IllegalArgumentException | IllegalAccessException ex) {
                  throw new ApiException("Unexpected exception thrown while accessing instance fields.", ex);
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
     * Nine required names. doc and sdk are the only two builder fields left out, which makes them
     * optional.
     */
    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS =
        Arrays.stream(
                new String[][] {
      new String[] {
        "artifactType",
        "artifactUrl",
        "buildId",
        "createdAt",
        "error",
        "id",
        "remoteFileId",
        "status",
        "updatedAt"
      }
    })
                    .map(
                        group ->
                            Arrays.stream(group)
                                .collect(Collectors.toSet()))
            .collect(Collectors.toSet());

    public String getArtifactType() {
      return this.artifactType;
    }

    public String getArtifactUrl() {
      return this.artifactUrl;
    }

    public Double getBuildId() {
      return this.buildId;
    }

    public String getCreatedAt() {
      return this.createdAt;
    }

    public Doc getDoc() {
      return this.doc;
    }

    public String getError() {
      return this.error;
    }

    public Double getId() {
      return this.id;
    }

    public Double getRemoteFileId() {
      return this.remoteFileId;
    }

    public Sdk getSdk() {
      return this.sdk;
    }

    public String getStatus() {
      return this.status;
    }

    public String getUpdatedAt() {
      return this.updatedAt;
    }

    @JsonProperty(value = "artifactType")
    public Builder setArtifactType(String artifactType) {
      this.artifactType = artifactType;
      return this;
    }

    @JsonProperty(value = "artifactUrl")
    public Builder setArtifactUrl(String artifactUrl) {
      this.artifactUrl = artifactUrl;
      return this;
    }

    @JsonProperty(value = "buildId")
    public Builder setBuildId(Double buildId) {
      this.buildId = buildId;
      return this;
    }

    @JsonProperty(value = "createdAt")
    public Builder setCreatedAt(String createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    /**
     * Stores the given Doc reference as it is, so the built ArtifactResponse shares that instance.
     */
    @JsonProperty(value = "doc")
    public Builder setDoc(Doc doc) {
      this.doc = doc;
      return this;
    }

    @JsonProperty(value = "error")
    public Builder setError(String error) {
      this.error = error;
      return this;
    }

    @JsonProperty(value = "id")
    public Builder setId(Double id) {
      this.id = id;
      return this;
    }

    @JsonProperty(value = "remoteFileId")
    public Builder setRemoteFileId(Double remoteFileId) {
      this.remoteFileId = remoteFileId;
      return this;
    }

    @JsonProperty(value = "sdk")
    public Builder setSdk(Sdk sdk) {
      this.sdk = sdk;
      return this;
    }

    @JsonProperty(value = "status")
    public Builder setStatus(String status) {
      this.status = status;
      return this;
    }

    /**
     * Timestamps are kept as plain strings; no parsing or format check happens here or in the
     * validation hooks.
     */
    @JsonProperty(value = "updatedAt")
    public Builder setUpdatedAt(String updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }
  }
}
