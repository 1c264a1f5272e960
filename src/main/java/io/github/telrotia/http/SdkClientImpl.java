/*
 * Maps the /sdks operations onto HttpService calls: findSdks pages with three query values, create
 * posts a JSON model, and getById and remove address one SDK by its path id.
 */
package io.github.telrotia.http;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.models.CreateSdkRequest;
import io.github.telrotia.models.SdkResponse;

import java.util.List;

/**
 * Calls the service's /sdks endpoints.
 */
public class SdkClientImpl implements SdkClient {

  /**
   * Shared by create and getById.
   */
  private static final TypeReference<SdkResponse> SDK = new TypeReference<SdkResponse>() {};

  private final HttpService http;

  public SdkClientImpl(HttpService http) {
    this.http = http;
  }

  @Override
  public List<SdkResponse> findSdks(float apiId, float page, float pageSize) {
    return http.call("GET", "/sdks").query("apiId", apiId).query("page", page)
        .query("pageSize", pageSize).send(new TypeReference<List<SdkResponse>>() {});
  }

  @Override
  public SdkResponse create(CreateSdkRequest requestBody) {
    return http.call("POST", "/sdks").body(requestBody).send(SDK);
  }

  @Override
  public SdkResponse getById(float id) {
    return http.call("GET", "/sdks/{id}", id).send(SDK);
  }

  @Override
  public String remove(float id) {
    // Returns the raw reply text; OkHttp gives an empty string when the reply has no body.
    return http.call("DELETE", "/sdks/{id}", id).send();
  }
}
