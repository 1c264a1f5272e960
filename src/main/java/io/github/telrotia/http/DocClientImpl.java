/*
 * Maps the /docs operations onto HttpService calls. Lookups by slug fill two path placeholders and
 * add sourceUrl as a query value, and paging sends three query values. Each reply is read as JSON,
 * including the reply to remove, which here returns a DocResponse rather than text.
 */
package io.github.telrotia.http;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.models.CreateDocRequest;
import io.github.telrotia.models.DocCreatedResponse;
import io.github.telrotia.models.DocResponse;
import io.github.telrotia.models.UpdateDocRequest;

import java.util.List;

/**
 * Calls the service's /docs endpoints.
 */
public class DocClientImpl implements DocClient {

  private static final TypeReference<DocResponse> DOC = new TypeReference<DocResponse>() {};
  /**
   * Used by the two list lookups; DOC serves the single-document calls.
   */
  private static final TypeReference<List<DocResponse>> DOCS =
      new TypeReference<List<DocResponse>>() {};

  private final HttpService http;

  public DocClientImpl(HttpService http) {
    this.http = http;
  }

  @Override
  public DocResponse getApprovedByOrgSlugAndApiSlug(String orgSlug, String apiSlug,
      String sourceUrl) {
    // addQueryParameter encodes sourceUrl, so a URL holding ? or & stays one query value.
    return http.call("GET", "/docs/approved/org/{orgSlug}/api/{apiSlug}", orgSlug, apiSlug)
        .query("sourceUrl", sourceUrl).send(DOC);
  }

  @Override
  public List<DocResponse> getAllApprovedByOrgSlugAndApiSlug(String orgSlug, String apiSlug,
      String sourceUrl) {
    return http.call("GET", "/docs/approved-all/org/{orgSlug}/api/{apiSlug}", orgSlug, apiSlug)
        .query("sourceUrl", sourceUrl).send(DOCS);
  }

  @Override
  public List<DocResponse> findDocs(float apiId, float page, float pageSize) {
    // Query values go in the order they are added, as in GET
    // {base}/docs?apiId=..&page=..&pageSize=..
    return http.call("GET", "/docs").query("apiId", apiId).query("page", page)
        .query("pageSize", pageSize).send(DOCS);
  }

  @Override
  public DocCreatedResponse create(CreateDocRequest requestBody) {
    return http.call("POST", "/docs").body(requestBody)
        .send(new TypeReference<DocCreatedResponse>() {});
  }

  @Override
  public DocResponse approve(String id) {
    // Takes the id as a String, unlike the other methods; with no body set, the POST goes out with
    // Call's empty body.
    return http.call("POST", "/docs/{id}/approve", id).send(DOC);
  }

  @Override
  public DocResponse getById(float id) {
    return http.call("GET", "/docs/{id}", id).send(DOC);
  }

  @Override
  public DocResponse update(UpdateDocRequest requestBody, float id) {
    return http.call("PATCH", "/docs/{id}", id).body(requestBody).send(DOC);
  }

  @Override
  public DocResponse remove(float id) {
    return http.call("DELETE", "/docs/{id}", id).send(DOC);
  }
}
