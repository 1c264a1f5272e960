package io.github.telrotia.http;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.models.ApiResponse;
import io.github.telrotia.models.BuildResponse;
import io.github.telrotia.models.CreateApiRequest;
import io.github.telrotia.models.DocResponse;
import io.github.telrotia.models.OrgMemberResponse;
import io.github.telrotia.models.SdkResponse;
import io.github.telrotia.models.UpdateApiRequest;

import java.util.List;

/**
 * Each method blocks on one HTTP call and reports failure as an ApiException rather than returning
 * null. Every numeric ID here is a float, so callers pass IDs as floats.
 */
public interface ApiClient {

  /**
   * Returns all apis.
   *
   * @param organisationId Filter by organisationId
   * @return List<ApiResponse> - a List of ApiResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<ApiResponse> getApis(float organisationId) throws ApiException;

  /**
   * Create a new api.
   *
   * @param requestBody The request body of the createApi method.
   * @return ApiResponse - A ApiResponse.
   * @throws ApiException - see {@link ApiException}
   */
  ApiResponse create(CreateApiRequest requestBody) throws ApiException;

  /**
   * Returns an api by its ID.
   *
   * @param id Api ID
   * @return ApiResponse - A ApiResponse.
   * @throws ApiException - see {@link ApiException}
   */
  ApiResponse getById(float id) throws ApiException;

  /**
   * Update an API.
   *
   * @param requestBody The request body of the updateApi method.
   * @param id Api ID
   * @return ApiResponse - A ApiResponse.
   * @throws ApiException - see {@link ApiException}
   */
  ApiResponse update(UpdateApiRequest requestBody, float id) throws ApiException;

  /**
   * Remove an API by its ID.
   *
   * @param id Api ID
   * @return String - The string response from the server
   * @throws ApiException - see {@link ApiException}
   */
  String remove(float id) throws ApiException;

  /**
   * Get all members of an API.
   *
   * @param id Api ID
   * @return List<OrgMemberResponse> - a List of OrgMemberResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<OrgMemberResponse> getApiMembers(float id) throws ApiException;

  /**
   * Get all SDKs of an API.
   *
   * @param id Api ID
   * @return List<SdkResponse> - a List of SdkResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<SdkResponse> getApiSdks(float id) throws ApiException;

  /**
   * Returns all docs of an API.
   *
   * @param id Api ID
   * @return List<DocResponse> - a List of DocResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<DocResponse> getApiDocs(float id) throws ApiException;

  /**
   * Get all builds of an API.
   *
   * @param id Api ID
   * @return List<BuildResponse> - a List of BuildResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<BuildResponse> getApiBuilds(float id) throws ApiException;

  /**
   * Get an API by its API slug and organisation slug.
   *
   * @param orgSlug Organization slug
   * @param apiSlug Api slug
   * @return List<ApiResponse> - a List of ApiResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<ApiResponse> getApiByOrgSlugAndApiSlug(String orgSlug, String apiSlug) throws ApiException;
}
