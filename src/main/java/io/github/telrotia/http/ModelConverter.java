package io.github.telrotia.http;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import io.github.telrotia.exceptions.ApiException;

/**
 * Writes models as JSON and reads replies into models, with one shared ObjectMapper.
 */
public class ModelConverter {

  // A model without fields is written as {}, and a reply's properties that a model does not
  // declare are skipped.
  private static final ObjectMapper MAPPER = new ObjectMapper()
      .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
      .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

  /**
   * Failures become the unchecked ApiException, so callers need no throws clause.
   */
  public static String modelToJson(Object model) {
    try {
      return MAPPER.writeValueAsString(model);
    } catch (JsonProcessingException e) {
      throw new ApiException("Could not write the model as JSON.", e);
    }
  }

  public static <T> T jsonToModel(String json, TypeReference<T> type) {
    try {
      // An empty reply cannot be mapped and also ends as ApiException. The message holds the whole
      // reply text.
      return MAPPER.readValue(json, type);
    } catch (JsonProcessingException e) {
      throw new ApiException("Could not read the reply: " + json, e);
    }
  }
}
