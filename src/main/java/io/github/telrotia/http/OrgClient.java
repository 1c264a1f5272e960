package io.github.telrotia.http;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.models.ApiResponse;
import io.github.telrotia.models.ArtifactResponse;
import io.github.telrotia.models.CreateOrgRequest;
import io.github.telrotia.models.DocResponse;
import io.github.telrotia.models.EditOrgRequest;
import io.github.telrotia.models.OrgGetPayments200Response;
import io.github.telrotia.models.OrgResponse;

import java.util.List;

/**
 * Org IDs are floats, and every method throws ApiException when the server reports an error.
 */
public interface OrgClient {

  /**
   * Get organisations by current user.
   *
   * @return List<OrgResponse> - a List of OrgResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<OrgResponse> getByCurrentUser() throws ApiException;

  /**
   * Create a new organisation.
   *
   * @param requestBody The request body of the CreateOrg method.
   * @return OrgResponse - A OrgResponse.
   * @throws ApiException - see {@link ApiException}
   */
  OrgResponse create(CreateOrgRequest requestBody) throws ApiException;

  /**
   * Get a organisation by its ID.
   *
   * @param organisationId Organisation ID
   * @return OrgResponse - A OrgResponse.
   * @throws ApiException - see {@link ApiException}
   */
  OrgResponse getById(float organisationId) throws ApiException;

  /**
   * Update a organisation by its ID.
   *
   * @param requestBody The request body of the updateOrg method.
   * @param organisationId Organisation ID
   * @return OrgResponse - A OrgResponse.
   * @throws ApiException - see {@link ApiException}
   */
  OrgResponse update(EditOrgRequest requestBody, float organisationId) throws ApiException;

  /**
   * Remove a organisation by its ID.
   *
   * @param organisationId Organisation ID
   * @return String - The string response from the server
   * @throws ApiException - see {@link ApiException}
   */
  String remove(float organisationId) throws ApiException;

  /**
   * Returns all apis of an organisation.
   *
   * @param organisationId Organisation ID
   * @return List<ApiResponse> - a List of ApiResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<ApiResponse> getApis(float organisationId) throws ApiException;

  /**
   * Returns all payments of an organisation.
   *
   * @param organisationId Organisation ID
   * @return OrgGetPayments200Response - A OrgGetPayments200Response.
   * @throws ApiException - see {@link ApiException}
   */
  OrgGetPayments200Response getPayments(float organisationId) throws ApiException;

  /**
   * Returns all artifacts of an organisation.
   *
   * @param organisationId Organisation ID
   * @return List<ArtifactResponse> - a List of ArtifactResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<ArtifactResponse> getArtifacts(float organisationId) throws ApiException;

  /**
   * Returns all docs of an organisation.
   *
   * @param organisationId Organisation ID
   * @return List<DocResponse> - a List of DocResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<DocResponse> getDocs(float organisationId) throws ApiException;
}
