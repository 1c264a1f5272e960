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

/**
 * Immutable response model. Jackson builds it through Builder.buildWithoutValidation, so values
 * read from JSON skip the required-field check that build() applies. Null properties are left out
 * when the object is serialized.
 */
@JsonDeserialize(builder = DocResponse.Builder.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DocResponse extends BaseModel {

  @JsonProperty("approvedDocUrl")
  private final String approvedDocUrl;

  @JsonProperty("artifactId")
  private final Double artifactId;

  @JsonProperty("createdAt")
  private final String createdAt;

  @JsonProperty("fileLocation")
  private final String fileLocation;

  @JsonProperty("id")
  private final Double id;

  @JsonProperty("previewSlug")
  private final String previewSlug;

  @JsonProperty("previewUrl")
  private final String previewUrl;

  @JsonProperty("updatedAt")
  private final String updatedAt;

  @JsonProperty("version")
  private final String version;

  /**
   * Copies every property from the builder. Later changes to the builder do not affect an instance
   * that has already been built.
   */
  DocResponse( Builder builder ) {
    super( builder );
    approvedDocUrl = builder.getApprovedDocUrl();
    artifactId = builder.getArtifactId();
    createdAt = builder.getCreatedAt();
    fileLocation = builder.getFileLocation();
    id = builder.getId();
    previewSlug = builder.getPreviewSlug();
    previewUrl = builder.getPreviewUrl();
    updatedAt = builder.getUpdatedAt();
    version = builder.getVersion();
  }

  /**
   * Returns the value of the <code>approvedDocUrl</code> property for this object.
   *
   * @return The value of the <code>approvedDocUrl</code> property for this object.
   */
  public String getApprovedDocUrl() {
    return approvedDocUrl;
  }

  /**
   * Returns the value of the <code>artifactId</code> property for this object.
   *
   * @return The value of the <code>artifactId</code> property for this object.
   */
  public Double getArtifactId() {
    return artifactId;
  }

  /**
   * Returns the value of the <code>createdAt</code> property for this object.
   *
   * @return The value of the <code>createdAt</code> property for this object.
   */
  public String getCreatedAt() {
    return createdAt;
  }

  /**
   * Returns the value of the <code>fileLocation</code> property for this object.
   *
   * @return The value of the <code>fileLocation</code> property for this object.
   */
  public String getFileLocation() {
    return fileLocation;
  }

  /**
   * Returns the value of the <code>id</code> property for this object.
   *
   * @return The value of the <code>id</code> property for this object.
   */
  public Double getId() {
    return id;
  }

  /**
   * Returns the value of the <code>previewSlug</code> property for this object.
   *
   * @return The value of the <code>previewSlug</code> property for this object.
   */
  public String getPreviewSlug() {
    return previewSlug;
  }

  /**
   * Returns the value of the <code>previewUrl</code> property for this object.
   *
   * @return The value of the <code>previewUrl</code> property for this object.
   */
  public String getPreviewUrl() {
    return previewUrl;
  }

  /**
   * Returns the value of the <code>updatedAt</code> property for this object.
   *
   * @return The value of the <code>updatedAt</code> property for this object.
   */
  public String getUpdatedAt() {
    return updatedAt;
  }

  /**
   * Returns the value of the <code>version</code> property for this object.
   *
   * @return The value of the <code>version</code> property for this object.
   */
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals( Object o ) {
    if( o == this ) {
      return true;
    }
    if( !(o instanceof DocResponse) ) {
      return false;
    }
    DocResponse other = (DocResponse) o;
    // The symmetric canEqual check makes a subclass that overrides canEqual unequal to a plain
    // DocResponse, even when all the fields match. Without it, equals could hold in one direction
    // only.
    if( !other.canEqual( this ) ) {
      return false;
    }
    // Each property is compared null-safely, so two nulls count as equal. The Double fields use
    // Double.equals, so 0.0 and -0.0 differ and NaN equals NaN.
    Object thisArtifactId = this.getArtifactId();
    Object otherArtifactId = other.getArtifactId();
    if( thisArtifactId == null ? otherArtifactId != null : !thisArtifactId.equals( otherArtifactId ) ) {
      return false;
    }
    Object thisId = this.getId();
    Object otherId = other.getId();
    if( thisId == null ? otherId != null : !thisId.equals( otherId ) ) {
      return false;
    }
    Object thisApprovedDocUrl = this.getApprovedDocUrl();
    Object otherApprovedDocUrl = other.getApprovedDocUrl();
    if( thisApprovedDocUrl == null ? otherApprovedDocUrl != null : !thisApprovedDocUrl.equals( otherApprovedDocUrl )
        ) {
      return false;
    }
    Object thisCreatedAt = this.getCreatedAt();
    Object otherCreatedAt = other.getCreatedAt();
    if( thisCreatedAt == null ? otherCreatedAt != null : !thisCreatedAt.equals( otherCreatedAt ) ) {
      return false;
    }
    Object thisFileLocation = this.getFileLocation();
    Object otherFileLocation = other.getFileLocation();
    if( thisFileLocation == null ? otherFileLocation != null : !thisFileLocation.equals( otherFileLocation ) ) {
      return false;
    }
    Object thisPreviewSlug = this.getPreviewSlug();
    Object otherPreviewSlug = other.getPreviewSlug();
    if( thisPreviewSlug == null ? otherPreviewSlug != null : !thisPreviewSlug.equals( otherPreviewSlug ) ) {
      return false;
    }
    Object thisPreviewUrl = this.getPreviewUrl();
    Object otherPreviewUrl = other.getPreviewUrl();
    if( thisPreviewUrl == null ? otherPreviewUrl != null : !thisPreviewUrl.equals( otherPreviewUrl ) ) {
      return false;
    }
    Object thisUpdatedAt = this.getUpdatedAt();
    Object otherUpdatedAt = other.getUpdatedAt();
    if( thisUpdatedAt == null ? otherUpdatedAt != null : !thisUpdatedAt.equals( otherUpdatedAt ) ) {
      return false;
    }
    Object thisVersion = this.getVersion();
    Object otherVersion = other.getVersion();
    if( thisVersion == null ? otherVersion != null : !thisVersion.equals( otherVersion ) ) {
      return false;
    }
    return true;
  }

  /**
   * Subclasses that add state should override this, so they are not equal to a plain DocResponse.
   */
  protected boolean canEqual( Object other ) {
    return other instanceof DocResponse;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal objects hash alike. A null field contributes 43
    // instead of its hash. With all nine fields null, every step gives result*59+43, starting from
    // 1. Overflow wraps silently, as int arithmetic does.
    final int PRIME = 59;
    int result = 1;
    Object $artifactId = this.getArtifactId();
    result = result * PRIME + ($artifactId == null ? 43 : $artifactId.hashCode());
    Object $id = this.getId();
    result = result * PRIME + ($id == null ? 43 : $id.hashCode());
    Object $approvedDocUrl = this.getApprovedDocUrl();
    result = result * PRIME + ($approvedDocUrl == null ? 43 : $approvedDocUrl.hashCode());
    Object $createdAt = this.getCreatedAt();
    result = result * PRIME + ($createdAt == null ? 43 : $createdAt.hashCode());
    Object $fileLocation = this.getFileLocation();
    result = result * PRIME + ($fileLocation == null ? 43 : $fileLocation.hashCode());
    Object $previewSlug = this.getPreviewSlug();
    result = result * PRIME + ($previewSlug == null ? 43 : $previewSlug.hashCode());
    Object $previewUrl = this.getPreviewUrl();
    result = result * PRIME + ($previewUrl == null ? 43 : $previewUrl.hashCode());
    Object $updatedAt = this.getUpdatedAt();
    result = result * PRIME + ($updatedAt == null ? 43 : $updatedAt.hashCode());
    Object $version = this.getVersion();
    result = result * PRIME + ($version == null ? 43 : $version.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "DocResponse(approvedDocUrl=" + this.getApprovedDocUrl() + ", artifactId=" + this.getArtifactId()
        + ", createdAt=" + this.getCreatedAt() + ", fileLocation=" + this.getFileLocation() + ", id="
        + this.getId() + ", previewSlug=" + this.getPreviewSlug() + ", previewUrl=" + this.getPreviewUrl()
        + ", updatedAt=" + this.getUpdatedAt() + ", version=" + this.getVersion() + ")";
  }

  /**
   * Jackson calls buildWithoutValidation and maps JSON keys to the set-prefixed methods. Only
   * direct callers of build() get validation.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    /**
     * Every name in a group must match a declared Builder field name, because validation compares
     * groups with getNonNullInstanceFieldNames. The one group lists every property except
     * approvedDocUrl, so approvedDocUrl is the only optional one.
     */
    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    @JsonProperty("approvedDocUrl")
    private String approvedDocUrl;

    @JsonProperty("artifactId")
    private Double artifactId;

    @JsonProperty("createdAt")
    private String createdAt;

    @JsonProperty("fileLocation")
    private String fileLocation;

    @JsonProperty("id")
    private Double id;

    @JsonProperty("previewSlug")
    private String previewSlug;

    @JsonProperty("previewUrl")
    private String previewUrl;

    @JsonProperty("updatedAt")
    private String updatedAt;

    @JsonProperty("version")
    private String version;

    static {
      String[][] requiredFieldsGroups = {
          { "artifactId", "createdAt", "fileLocation", "id", "previewSlug", "previewUrl", "updatedAt", "version"
          } };

      // Duplicate names inside a group, or duplicate groups, collapse because both levels are
      // collected into sets.
      REQUIRED_FIELDS_GROUPS = Arrays
          .stream( requiredFieldsGroups )
          .map( group -> Arrays.stream( group ).collect( Collectors.toSet() ) )
          .collect( Collectors.toSet() );
    }

    public Builder() {
      // ALL_OF is passed to BaseModel.Builder, which decides how the required groups are applied.
      super( BaseModel.Builder.ValidationType.ALL_OF );
    }

    protected Builder( ValidationType validationType ) {
      super( validationType );
    }

    /**
     * Throws ApiException carrying the validation message when validate() returns non-null.
     * Otherwise it builds the object without checking again.
     */
    public DocResponse build() {
      String validateMsg = this.validate();
      if( validateMsg != null ) {
        throw new ApiException( validateMsg );
      }
      return buildWithoutValidation();
    }

    public DocResponse buildWithoutValidation() {
      return new DocResponse( this );
    }

    /**
     * Reflection reads only fields declared on the runtime class, not inherited ones. A subclass
     * of this Builder would therefore report only its own fields. Static fields such as
     * REQUIRED_FIELDS_GROUPS are skipped, so they never count as set.
     */
    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      return Arrays
          .stream( this.getClass().getDeclaredFields() )
          .filter( field -> {
            try {
              // field.get works on these private fields because the lambda is lexically inside
              // Builder. A field declared in a subclass may throw IllegalAccessException, which is
              // wrapped in ApiException.
              return !Modifier.isStatic( field.getModifiers() ) && field.get( this ) != null;
            }
            catch( IllegalArgumentException
                | IllegalAccessException e ) {
              throw new ApiException(
                  "Unexpected exception thrown while accessing instance fields.", e );
            }
          } )
          .map( Field::getName )
          .collect( Collectors.toSet() );
    }

    @Override
    protected Set<Set<String>> getRequiredFieldsGroups() {
      return REQUIRED_FIELDS_GROUPS;
    }

    public String getApprovedDocUrl() {
      return approvedDocUrl;
    }

    public Double getArtifactId() {
      return artifactId;
    }

    public String getCreatedAt() {
      return createdAt;
    }

    public String getFileLocation() {
      return fileLocation;
    }

    public Double getId() {
      return id;
    }

    public String getPreviewSlug() {
      return previewSlug;
    }

    public String getPreviewUrl() {
      return previewUrl;
    }

    public String getUpdatedAt() {
      return updatedAt;
    }

    public String getVersion() {
      return version;
    }

    /**
     * Sets the value of the {@link DocResponse#getApprovedDocUrl() approvedDocUrl} property for
     * this object.
     *
     * @param approvedDocUrl The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("approvedDocUrl")
    public Builder setApprovedDocUrl( String approvedDocUrl ) {
      this.approvedDocUrl = approvedDocUrl;
      return this;
    }

    /**
     * Sets the value of the {@link DocResponse#getArtifactId() artifactId} property for this
     * object.
     *
     * @param artifactId The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("artifactId")
    public Builder setArtifactId( Double artifactId ) {
      this.artifactId = artifactId;
      return this;
    }

    /**
     * Sets the value of the {@link DocResponse#getCreatedAt() createdAt} property for this object.
     *
     * @param createdAt The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("createdAt")
    public Builder setCreatedAt( String createdAt ) {
      this.createdAt = createdAt;
      return this;
    }

    /**
     * Sets the value of the {@link DocResponse#getFileLocation() fileLocation} property for this
     * object.
     *
     * @param fileLocation The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("fileLocation")
    public Builder setFileLocation( String fileLocation ) {
      this.fileLocation = fileLocation;
      return this;
    }

    /**
     * Sets the value of the {@link DocResponse#getId() id} property for this object.
     *
     * @param id The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("id")
    public Builder setId( Double id ) {
      this.id = id;
      return this;
    }

    /**
     * Sets the value of the {@link DocResponse#getPreviewSlug() previewSlug} property for this
     * object.
     *
     * @param previewSlug The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("previewSlug")
    public Builder setPreviewSlug( String previewSlug ) {
      this.previewSlug = previewSlug;
      return this;
    }

    /**
     * Sets the value of the {@link DocResponse#getPreviewUrl() previewUrl} property for this object.
     *
     * @param previewUrl The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("previewUrl")
    public Builder setPreviewUrl( String previewUrl ) {
      this.previewUrl = previewUrl;
      return this;
    }

    /**
     * Sets the value of the {@link DocResponse#getUpdatedAt() updatedAt} property for this object.
     *
     * @param updatedAt The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("updatedAt")
    public Builder setUpdatedAt( String updatedAt ) {
      this.updatedAt = updatedAt;
      return this;
    }

    /**
     * Sets the value of the {@link DocResponse#getVersion() version} property for this object.
     *
     * @param version The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("version")
    public Builder setVersion( String version ) {
      this.version = version;
      return this;
    }
  }
}
