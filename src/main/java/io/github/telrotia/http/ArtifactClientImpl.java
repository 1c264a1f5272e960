/*
 * Maps the /artifacts operations onto HttpService calls and reads each JSON reply through an
 * inline TypeReference; remove returns the reply text as sent.
 */
package io.github.telrotia.http;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.models.ApiResponse;
import io.github.telrotia.models.ArtifactResponse;
import io.github.telrotia.models.CreateArtifactRequest;

import java.util.List;

/**
 * Calls the service's /artifacts endpoints.
 */
public class ArtifactClientImpl implements ArtifactClient {

  private final HttpService http;

  public ArtifactClientImpl(HttpService http) {
    this.http = http;
  }

  @Override
  public List<ApiResponse> getArtifacts(float organisationId) {
    // The organisation id goes in the query string, not the path, as in GET
    // {base}/artifacts?organisationId=<value>.
    return http.call("GET", "/artifacts").query("organisationId", organisationId)
        .send(new TypeReference<List<ApiResponse>>() {});
  }

  @Override
  public ArtifactResponse create(CreateArtifactRequest requestBody) {
    // The model is written to JSON before sending, so a model Jackson cannot write fails with
    // ApiException and no request goes out.
    return http.call("POST", "/artifacts").body(requestBody)
        .send(new TypeReference<ArtifactResponse>() {});
  }

  @Override
  public ApiResponse getById(float id) {
    return http.call("GET", "/artifacts/{id}", id).send(new TypeReference<ApiResponse>() {});
  }

  @Override
  public String remove(float id) {
    return http.call("DELETE", "/artifacts/{id}", id).send();
  }
}
