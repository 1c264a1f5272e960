package io.github.telrotia.hooks.model;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A response as it was received.
 */
@Data
@AllArgsConstructor
public class Response {

  /**
   * The body is a peeked copy. Changing these fields does not change the reply the client reads.
   */
  private int statusCode;
  private Map<String, String> headers;
  private String body;
}
