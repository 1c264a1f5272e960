/*
 * Maps the /orgs operations onto HttpService calls. Where the path has an {organisationId}
 * segment, it is filled from the float argument, and each JSON reply is read through a
 * TypeReference. remove returns the reply text unparsed. Errors from any call reach the caller as
 * ApiException.
 */
package io.github.telrotia.http;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.models.ApiResponse;
import io.github.telrotia.models.ArtifactResponse;
import io.github.telrotia.models.CreateOrgRequest;
import io.github.telrotia.models.DocResponse;
import io.github.telrotia.models.EditOrgRequest;
import io.github.telrotia.models.OrgGetPayments200Response;
import io.github.telrotia.models.OrgResponse;

import java.util.List;

/**
 * Calls the service's /orgs endpoints.
 */
public class OrgClientImpl implements OrgClient {

  /**
   * Shared by create, getById and update, which each read a single org.
   */
  private static final TypeReference<OrgResponse> ORG = new TypeReference<OrgResponse>() {};

  private final HttpService http;

  public OrgClientImpl(HttpService http) {
    this.http = http;
  }

  @Override
  public List<OrgResponse> getByCurrentUser() {
    // This call sends no id or query; getById is the form that names one org.
    return http.call("GET", "/orgs").send(new TypeReference<List<OrgResponse>>() {});
  }

  @Override
  public OrgResponse create(CreateOrgRequest requestBody) {
    return http.call("POST", "/orgs").body(requestBody).send(ORG);
  }

  @Override
  public OrgResponse getById(float organisationId) {
    return http.call("GET", "/orgs/{organisationId}", organisationId).send(ORG);
  }

  @Override
  public OrgResponse update(EditOrgRequest requestBody, float organisationId) {
    // Carries both a path id and a JSON body: the id selects the org, and the body carries the
    // EditOrgRequest.
    return http.call("PATCH", "/orgs/{organisationId}", organisationId).body(requestBody)
        .send(ORG);
  }

  @Override
  public String remove(float organisationId) {
    return http.call("DELETE", "/orgs/{organisationId}", organisationId).send();
  }

  @Override
  public List<ApiResponse> getApis(float organisationId) {
    // Here the org id is a path segment, while ApiClientImpl.getApis sends it as a query value;
    // both read a list of ApiResponse.
    return http.call("GET", "/orgs/{organisationId}/apis", organisationId)
        .send(new TypeReference<List<ApiResponse>>() {});
  }

  @Override
  public OrgGetPayments200Response getPayments(float organisationId) {
    return http.call("GET", "/orgs/{organisationId}/payments", organisationId)
        .send(new TypeReference<OrgGetPayments200Response>() {});
  }

  @Override
  public List<ArtifactResponse> getArtifacts(float organisationId) {
    return http.call("GET", "/orgs/{organisationId}/artifacts", organisationId)
        .send(new TypeReference<List<ArtifactResponse>>() {});
  }

  @Override
  public List<DocResponse> getDocs(float organisationId) {
    return http.call("GET", "/orgs/{organisationId}/docs", organisationId)
        .send(new TypeReference<List<DocResponse>>() {});
  }
}
