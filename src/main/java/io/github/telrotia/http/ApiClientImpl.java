/*
 * Maps each /apis operation onto one HttpService call. The path's {…} segments are filled from the
 * arguments in order, query values and a JSON body are added as needed, and send decodes the reply
 * into the declared type. remove hands back the reply text unparsed. Non-2xx replies, I/O failures
 * and unreadable JSON all surface as ApiException.
 */
package io.github.telrotia.http;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.models.ApiResponse;
import io.github.telrotia.models.BuildResponse;
import io.github.telrotia.models.CreateApiRequest;
import io.github.telrotia.models.DocResponse;
import io.github.telrotia.models.OrgMemberResponse;
import io.github.telrotia.models.SdkResponse;
import io.github.telrotia.models.UpdateApiRequest;

import java.util.List;

/**
 * Calls the service's /apis endpoints.
 */
public class ApiClientImpl implements ApiClient {

  /**
   * The anonymous subclass keeps the generic type, such as List<ApiResponse>, that Jackson needs
   * and that erasure would drop; it is static so one instance serves every call.
   */
  private static final TypeReference<ApiResponse> API = new TypeReference<ApiResponse>() {};
  private static final TypeReference<List<ApiResponse>> APIS =
      new TypeReference<List<ApiResponse>>() {};

  private final HttpService http;

  public ApiClientImpl(HttpService http) {
    this.http = http;
  }

  @Override
  public List<ApiResponse> getApis(float organisationId) {
    // Becomes GET {base}/apis?organisationId=<value>, with the float turned to text by
    // ParameterConverter.
    return http.call("GET", "/apis").query("organisationId", organisationId).send(APIS);
  }

  @Override
  public ApiResponse create(CreateApiRequest requestBody) {
    return http.call("POST", "/apis").body(requestBody).send(API);
  }

  @Override
  public ApiResponse getById(float id) {
    return http.call("GET", "/apis/{id}", id).send(API);
  }

  @Override
  public ApiResponse update(UpdateApiRequest requestBody, float id) {
    return http.call("PATCH", "/apis/{id}", id).body(requestBody).send(API);
  }

  @Override
  public String remove(float id) {
    return http.call("DELETE", "/apis/{id}", id).send();
  }

  @Override
  public List<OrgMemberResponse> getApiMembers(float id) {
    return http.call("GET", "/apis/{id}/members", id)
        .send(new TypeReference<List<OrgMemberResponse>>() {});
  }

  @Override
  public List<SdkResponse> getApiSdks(float id) {
    return http.call("GET", "/apis/{id}/sdks", id).send(new TypeReference<List<SdkResponse>>() {});
  }

  @Override
  public List<DocResponse> getApiDocs(float id) {
    return http.call("GET", "/apis/{id}/docs", id).send(new TypeReference<List<DocResponse>>() {});
  }

  @Override
  public List<BuildResponse> getApiBuilds(float id) {
    return http.call("GET", "/apis/{id}/builds", id)
        .send(new TypeReference<List<BuildResponse>>() {});
  }

  @Override
  public List<ApiResponse> getApiByOrgSlugAndApiSlug(String orgSlug, String apiSlug) {
    // Placeholders are filled left to right, orgSlug then apiSlug; addPathSegment percent-encodes
    // each one, so a slash inside a slug stays inside its segment.
    return http.call("GET", "/apis/org/{orgSlug}/api/{apiSlug}", orgSlug, apiSlug).send(APIS);
  }
}
