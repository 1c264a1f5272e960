/*
 * Holds fixed settings: the user agent string, base server URL and API key header name.
 */
package io.github.telrotia;

public class Configuration {
  public static final String USER_AGENT = "liblab/0.1.0 LltestJavaSdkSDK/1.0 java/1.8";
  public static final String SERVER_URL = "https://api-dev.sdk-service.example";
  public static final String DEFAULT_API_KEY_HEADER = "X-API-KEY";
}
