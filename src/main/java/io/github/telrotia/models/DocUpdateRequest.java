/*
 * Adds no fields to UpdateDocRequest and acts as a separate type for requests built through its
 * nested Builder. `build()` validates before constructing, while `buildWithoutValidation()`
 * constructs directly. Equality and hashing defer to the parent once the type checks pass. The
 * Builder merges its own empty required-field groups and its non-null field names with the
 * parent's.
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

@JsonDeserialize(builder = DocUpdateRequest.Builder.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DocUpdateRequest extends UpdateDocRequest {

  DocUpdateRequest( Builder builder ) {
    super( builder );
  }

  @Override
  public boolean equals( Object o ) {
    if( o == this ) {
      return true;
    }
    // `instanceof` is false for null, so `equals(null)` returns false before any cast.
    if( !(o instanceof DocUpdateRequest) ) {
      return false;
    }
    DocUpdateRequest other = (DocUpdateRequest) o;
    // No fields are declared here, so the inherited UpdateDocRequest state decides.
    if( !other.canEqual( this ) ) {
      return false;
    }
    return super.equals( o );
  }

  /**
   * Subclasses can override this to reject DocUpdateRequest, which makes `equals` false in both
   * directions.
   */
  @Override
  protected boolean canEqual( Object other ) {
    return other instanceof DocUpdateRequest;
  }

  @Override
  public int hashCode() {
    // Returns the parent's hash, which stays consistent with equals.
    return super.hashCode();
  }

  @Override
  public String toString() {
    // Inherited fields are not printed, so requests that are not equal can still produce the same
    // text.
    return "DocUpdateRequest()";
  }

  /**
   * Deserialization finishes through `buildWithoutValidation`, so parsed JSON skips the checks
   * that `build` runs.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends UpdateDocRequest.Builder {

    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      // The empty array makes REQUIRED_FIELDS_GROUPS an empty set, so this builder adds no
      // requirement beyond the parent's.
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

    @Override
    public DocUpdateRequest build() {
      // A non-null message means validation failed, so `build` throws ApiException instead of
      // returning an object.
      String validateMsg = this.validate();
      if( validateMsg != null ) {
        throw new ApiException( validateMsg );
      }
      return buildWithoutValidation();
    }

    @Override
    public DocUpdateRequest buildWithoutValidation() {
      return new DocUpdateRequest( this );
    }

    /**
     * Lists fields declared directly on this Builder, which declares no instance fields, and the
     * inherited UpdateDocRequest.Builder fields that the parent's method lists.
     */
    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      return Arrays
          .stream( this.getClass().getDeclaredFields() )
          .filter( field -> {
            try {
              return !Modifier.isStatic( field.getModifiers() ) && field.get( this ) != null;
            }
            catch( IllegalArgumentException
                | IllegalAccessException e ) {
              throw new ApiException(
                  "Unexpected exception thrown while accessing instance fields.", e );
            }
          } )
          .map( Field::getName )
          .collect( Collectors.toCollection(
              () -> new HashSet<>( super.getNonNullInstanceFieldNames() ) ) );
    }

    @Override
    protected Set<Set<String>> getRequiredFieldsGroups() {
      // The copy keeps `addAll` from modifying the set the parent returned.
      Set<Set<String>> groups = new HashSet<>( super.getRequiredFieldsGroups() );
      groups.addAll( REQUIRED_FIELDS_GROUPS );
      return groups;
    }
  }
}
