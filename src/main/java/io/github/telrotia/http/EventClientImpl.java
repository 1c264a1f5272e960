/*
 * Posts one event as a JSON body to /events and returns the reply text unparsed; failures throw
 * ApiException.
 */
package io.github.telrotia.http;

import io.github.telrotia.models.TrackEventRequest;

/**
 * Calls the service's /events endpoint.
 */
public class EventClientImpl implements EventClient {

  private final HttpService http;

  public EventClientImpl(HttpService http) {
    this.http = http;
  }

  @Override
  public String track(TrackEventRequest requestBody) {
    return http.call("POST", "/events").body(requestBody).send();
  }
}
