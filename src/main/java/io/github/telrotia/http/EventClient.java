package io.github.telrotia.http;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.models.TrackEventRequest;

/**
 * The track method sends one event and returns the server's plain string reply.
 */
public interface EventClient {

  /**
   * Send an event.
   *
   * @param requestBody The request body of the trackEvent method.
   * @return String - The string response from the server
   * @throws ApiException - see {@link ApiException}
   */
  String track(TrackEventRequest requestBody) throws ApiException;
}
