/*
 * Sends GET {base}/health and reads the JSON reply into a HealthCheckResponse; a non-2xx reply
 * throws ApiException instead of returning.
 */
package io.github.telrotia.http;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.models.HealthCheckResponse;

/**
 * Calls the service's health check.
 */
public class HealthCheckClientImpl implements HealthCheckClient {

  private final HttpService http;

  public HealthCheckClientImpl(HttpService http) {
    this.http = http;
  }

  @Override
  public HealthCheckResponse healthCheckControllerCheck() {
    return http.call("GET", "/health").send(new TypeReference<HealthCheckResponse>() {});
  }
}
