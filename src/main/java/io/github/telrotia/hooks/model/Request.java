package io.github.telrotia.hooks.model;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A request as it is about to be sent; a hook may change its url, headers and body.
 */
@Data
@AllArgsConstructor
public class Request {

  /**
   * The interceptor always keeps the original method. Only url, headers and body changes are sent.
   */
  private String method;
  private String url;
  private Map<String, String> headers;
  private String body;
}
