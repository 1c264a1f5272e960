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
 * Every property is optional: the required group list is empty, so build() is expected to accept
 * an all-null request. Null properties are omitted from serialized JSON, so an unset field is
 * absent rather than sent as null.
 */
@JsonDeserialize(builder = EditOrgRequest.Builder.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EditOrgRequest extends BaseModel {

  @JsonProperty("description")
  private final String description;

  @JsonProperty("domain")
  private final String domain;

  /**
   * A boxed Boolean lets null mean unset and omitted, which is distinct from an explicit false.
   */
  @JsonProperty("isAllowedForBeta")
  private final Boolean isAllowedForBeta;

  @JsonProperty("name")
  private final String name;

  @JsonProperty("website")
  private final String website;

  EditOrgRequest( Builder builder ) {
    super( builder );
    description = builder.getDescription();
    domain = builder.getDomain();
    isAllowedForBeta = builder.getIsAllowedForBeta();
    name = builder.getName();
    website = builder.getWebsite();
  }

  /**
   * Returns the value of the <code>description</code> property for this object.
   *
   * @return The value of the <code>description</code> property for this object.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Returns the value of the <code>domain</code> property for this object.
   *
   * @return The value of the <code>domain</code> property for this object.
   */
  public String getDomain() {
    return domain;
  }

  /**
   * Returns the value of the <code>isAllowedForBeta</code> property for this object.
   *
   * @return The value of the <code>isAllowedForBeta</code> property for this object.
   */
  public Boolean getIsAllowedForBeta() {
    return isAllowedForBeta;
  }

  /**
   * Returns the value of the <code>name</code> property for this object.
   *
   * @return The value of the <code>name</code> property for this object.
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the value of the <code>website</code> property for this object.
   *
   * @return The value of the <code>website</code> property for this object.
   */
  public String getWebsite() {
    return website;
  }

  @Override
  public boolean equals( Object o ) {
    if( o == this ) {
      return true;
    }
    if( !(o instanceof EditOrgRequest) ) {
      return false;
    }
    EditOrgRequest other = (EditOrgRequest) o;
    // The reverse canEqual check keeps equals symmetric if a subclass narrows canEqual.
    if( !other.canEqual( this ) ) {
      return false;
    }
    // All five properties are compared null-safely. Two requests with every field null are equal.
    Object thisIsAllowedForBeta = this.getIsAllowedForBeta();
    Object otherIsAllowedForBeta = other.getIsAllowedForBeta();
    if( thisIsAllowedForBeta == null ? otherIsAllowedForBeta != null : !thisIsAllowedForBeta
        .equals( otherIsAllowedForBeta ) ) {
      return false;
    }
    Object thisDescription = this.getDescription();
    Object otherDescription = other.getDescription();
    if( thisDescription == null ? otherDescription != null : !thisDescription.equals( otherDescription )
        ) {
      return false;
    }
    Object thisDomain = this.getDomain();
    Object otherDomain = other.getDomain();
    if( thisDomain == null ? otherDomain != null : !thisDomain.equals( otherDomain ) ) {
      return false;
    }
    Object thisName = this.getName();
    Object otherName = other.getName();
    if( thisName == null ? otherName != null : !thisName.equals( otherName ) ) {
      return false;
    }
    Object thisWebsite = this.getWebsite();
    Object otherWebsite = other.getWebsite();
    if( thisWebsite == null ? otherWebsite != null : !thisWebsite.equals( otherWebsite ) ) {
      return false;
    }
    return true;
  }

  protected boolean canEqual( Object other ) {
    return other instanceof EditOrgRequest;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields as equals, in the same order, with 43 standing in for null. Equal
    // requests therefore always hash alike.
    final int PRIME = 59;
    int result = 1;
    Object $isAllowedForBeta = this.getIsAllowedForBeta();
    result = result * PRIME + ($isAllowedForBeta == null ? 43 : $isAllowedForBeta.hashCode());
    Object $description = this.getDescription();
    result = result * PRIME + ($description == null ? 43 : $description.hashCode());
    Object $domain = this.getDomain();
    result = result * PRIME + ($domain == null ? 43 : $domain.hashCode());
    Object $name = this.getName();
    result = result * PRIME + ($name == null ? 43 : $name.hashCode());
    Object $website = this.getWebsite();
    result = result * PRIME + ($website == null ? 43 : $website.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "EditOrgRequest(description=" + this.getDescription() + ", domain=" + this.getDomain()
        + ", isAllowedForBeta=" + this.getIsAllowedForBeta() + ", name=" + this.getName()
        + ", website=" + this.getWebsite() + ")";
  }

  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    @JsonProperty("description")
    private String description;

    @JsonProperty("domain")
    private String domain;

    @JsonProperty("isAllowedForBeta")
    private Boolean isAllowedForBeta;

    @JsonProperty("name")
    private String name;

    @JsonProperty("website")
    private String website;

    static {
      // No groups are listed, so nothing is required.
      String[][] requiredFieldsGroups = {

      };

      REQUIRED_FIELDS_GROUPS = Arrays
          .stream( requiredFieldsGroups )
          .map( group -> Arrays.stream( group ).collect( Collectors.toSet() ) )
          .collect( Collectors.toSet() );
    }

    public Builder() {
      super( BaseModel.Builder.ValidationType.ALL_OF );
    }

    protected Builder( ValidationType validationType ) {
      super( validationType );
    }

    /**
     * Validates, then builds. A non-null message from validate() becomes an ApiException.
     */
    public EditOrgRequest build() {
      String validateMsg = this.validate();
      if( validateMsg != null ) {
        throw new ApiException( validateMsg );
      }
      return buildWithoutValidation();
    }

    public EditOrgRequest buildWithoutValidation() {
      return new EditOrgRequest( this );
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      return Arrays
          .stream( this.getClass().getDeclaredFields() )
          .filter( field -> {
            try {
              // Accessing private fields is allowed from within Builder itself. Access failures
              // are rethrown as ApiException.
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

    public String getDescription() {
      return description;
    }

    public String getDomain() {
      return domain;
    }

    public Boolean getIsAllowedForBeta() {
      return isAllowedForBeta;
    }

    public String getName() {
      return name;
    }

    public String getWebsite() {
      return website;
    }

    /**
     * Sets the value of the {@link EditOrgRequest#getDescription() description} property for this
     * object.
     *
     * @param description The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("description")
    public Builder setDescription( String description ) {
      this.description = description;
      return this;
    }

    /**
     * Sets the value of the {@link EditOrgRequest#getDomain() domain} property for this object.
     *
     * @param domain The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("domain")
    public Builder setDomain( String domain ) {
      this.domain = domain;
      return this;
    }

    /**
     * Sets the value of the {@link EditOrgRequest#getIsAllowedForBeta() isAllowedForBeta} property
     * for this object.
     *
     * @param isAllowedForBeta The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("isAllowedForBeta")
    public Builder setIsAllowedForBeta( Boolean isAllowedForBeta ) {
      this.isAllowedForBeta = isAllowedForBeta;
      return this;
    }

    /**
     * Sets the value of the {@link EditOrgRequest#getName() name} property for this object.
     *
     * @param name The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("name")
    public Builder setName( String name ) {
      this.name = name;
      return this;
    }

    /**
     * Sets the value of the {@link EditOrgRequest#getWebsite() website} property for this object.
     *
     * @param website The value to set.
     * @return Reference to this object so that method calls can be chained together.
     */
    @JsonProperty("website")
    public Builder setWebsite( String website ) {
      this.website = website;
      return this;
    }
  }
}
