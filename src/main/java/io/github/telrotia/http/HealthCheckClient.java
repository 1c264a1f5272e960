package io.github.telrotia.http;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.models.HealthCheckResponse;

/**
 * This needs no input and returns a HealthCheckResponse model.
 */
public interface HealthCheckClient {

  /**
   * Check the health of the application.
   *
   * @return HealthCheckResponse - A HealthCheckResponse.
   * @throws ApiException - see {@link ApiException}
   */
  HealthCheckResponse healthCheckControllerCheck() throws ApiException;
}
