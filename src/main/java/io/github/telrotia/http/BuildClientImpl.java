/*
 * Maps the /builds operations onto HttpService calls: the two build requests POST a JSON model,
 * the lookups use a query or path id, and every reply is read as JSON.
 */
package io.github.telrotia.http;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.models.BuildDocRequest;
import io.github.telrotia.models.BuildResponse;
import io.github.telrotia.models.CreateSdkBuildRequest;

import java.util.List;

/**
 * Calls the service's /builds endpoints.
 */
public class BuildClientImpl implements BuildClient {

  /**
   * Shared by buildSdk, buildDoc and getById, which all read one build.
   */
  private static final TypeReference<BuildResponse> BUILD = new TypeReference<BuildResponse>() {};

  private final HttpService http;

  public BuildClientImpl(HttpService http) {
    this.http = http;
  }

  @Override
  public BuildResponse buildSdk(CreateSdkBuildRequest requestBody) {
    return http.call("POST", "/builds/sdk").body(requestBody).send(BUILD);
  }

  @Override
  public BuildResponse buildDoc(BuildDocRequest requestBody) {
    return http.call("POST", "/builds/doc").body(requestBody).send(BUILD);
  }

  @Override
  public List<BuildResponse> getBuilds(float apiId) {
    // Filters by API through the query string: GET {base}/builds?apiId=<value>.
    return http.call("GET", "/builds").query("apiId", apiId)
        .send(new TypeReference<List<BuildResponse>>() {});
  }

  @Override
  public BuildResponse getById(float id) {
    return http.call("GET", "/builds/{id}", id).send(BUILD);
  }
}
