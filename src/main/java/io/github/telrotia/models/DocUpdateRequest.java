package io.github.telrotia.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import io.github.telrotia.exceptions.ApiException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Adds no properties of its own. All state and the JSON mapping come from UpdateDocRequest, and
 * Jackson deserializes through Builder.buildWithoutValidation.
 */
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
    if( !(o instanceof DocUpdateRequest) ) {
      return false;
    }
    DocUpdateRequest other = (DocUpdateRequest) o;
    // No fields are compared, so any two mutually compatible instances are equal. Inherited
    // UpdateDocRequest state is not consulted here.
    if( !other.canEqual( this ) ) {
      return false;
    }
    return true;
  }

  @Override
  protected boolean canEqual( Object other ) {
    return other instanceof DocUpdateRequest;
  }

  @Override
  public int hashCode() {
    // Always returns 1, which stays consistent with an equals that compares no fields.
    final int PRIME = 59;
    int result = 1;
    return result;
  }

  @Override
  public String toString() {
    return "DocUpdateRequest()";
  }

  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends UpdateDocRequest.Builder {

    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS;

    static {
      // Empty, so this builder lists no required groups of its own.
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
     * Lists only fields declared directly on this Builder, and it declares no instance fields.
     * Inherited UpdateDocRequest.Builder fields are not seen by this override.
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
          .collect( Collectors.toSet() );
    }

    @Override
    protected Set<Set<String>> getRequiredFieldsGroups() {
      return REQUIRED_FIELDS_GROUPS;
    }
  }
}
