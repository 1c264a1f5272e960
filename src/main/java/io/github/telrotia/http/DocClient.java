package io.github.telrotia.http;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.models.CreateDocRequest;
import io.github.telrotia.models.DocCreatedResponse;
import io.github.telrotia.models.DocResponse;
import io.github.telrotia.models.UpdateDocRequest;

import java.util.List;

/**
 * Lookups take slugs as Strings, doc approve takes a String id, and the other doc methods take a
 * float id.
 */
public interface DocClient {

  /**
   * Get an approved doc by its API slug and organisation slug.
   *
   * @param orgSlug Organization slug
   * @param apiSlug Api slug
   * @param sourceUrl Source url
   * @return DocResponse - A DocResponse.
   * @throws ApiException - see {@link ApiException}
   */
  DocResponse getApprovedByOrgSlugAndApiSlug(String orgSlug, String apiSlug, String sourceUrl)
      throws ApiException;

  /**
   * Get approved docs by its API slug and organisation slug.
   *
   * @param orgSlug Organization slug
   * @param apiSlug Api slug
   * @param sourceUrl Source url
   * @return List<DocResponse> - a List of DocResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<DocResponse> getAllApprovedByOrgSlugAndApiSlug(String orgSlug, String apiSlug,
      String sourceUrl) throws ApiException;

  /**
   * Returns all docs.
   *
   * @param apiId Api ID
   * @param page The current page
   * @param pageSize The limit of items per page
   * @return List<DocResponse> - a List of DocResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<DocResponse> findDocs(float apiId, float page, float pageSize) throws ApiException;

  /**
   * Create a new doc.
   *
   * @param requestBody The request body of the createDoc method.
   * @return DocCreatedResponse - A DocCreatedResponse.
   * @throws ApiException - see {@link ApiException}
   */
  DocCreatedResponse create(CreateDocRequest requestBody) throws ApiException;

  /**
   * Approve a doc by its ID.
   *
   * @param id Doc ID
   * @return DocResponse - A DocResponse.
   * @throws ApiException - see {@link ApiException}
   */
  DocResponse approve(String id) throws ApiException;

  /**
   * Returns a doc by its ID.
   *
   * @param id Doc ID
   * @return DocResponse - A DocResponse.
   * @throws ApiException - see {@link ApiException}
   */
  DocResponse getById(float id) throws ApiException;

  /**
   * Update a doc by its ID.
   *
   * @param requestBody The request body of the updateDoc method.
   * @param id Doc ID
   * @return DocResponse - A DocResponse.
   * @throws ApiException - see {@link ApiException}
   */
  DocResponse update(UpdateDocRequest requestBody, float id) throws ApiException;

  /**
   * Remove a doc by its ID.
   *
   * @param id Doc ID
   * @return DocResponse - A DocResponse.
   * @throws ApiException - see {@link ApiException}
   */
  DocResponse remove(float id) throws ApiException;
}
