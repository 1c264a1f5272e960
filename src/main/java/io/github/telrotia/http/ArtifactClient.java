package io.github.telrotia.http;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.models.ApiResponse;
import io.github.telrotia.models.ArtifactResponse;
import io.github.telrotia.models.CreateArtifactRequest;

import java.util.List;

/**
 * The artifact lookups are typed as ApiResponse, while create returns ArtifactResponse.
 */
public interface ArtifactClient {

  /**
   * Returns all artifacts.
   *
   * @param organisationId Filter by organisationId
   * @return List<ApiResponse> - a List of ApiResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<ApiResponse> getArtifacts(float organisationId) throws ApiException;

  /**
   * Create a new artifact.
   *
   * @param requestBody The request body of the createArtifact method.
   * @return ArtifactResponse - A ArtifactResponse.
   * @throws ApiException - see {@link ApiException}
   */
  ArtifactResponse create(CreateArtifactRequest requestBody) throws ApiException;

  /**
   * Returns an artifact by its ID.
   *
   * @param id Artifact ID
   * @return ApiResponse - A ApiResponse.
   * @throws ApiException - see {@link ApiException}
   */
  ApiResponse getById(float id) throws ApiException;

  /**
   * Remove a artifact by its ID.
   *
   * @param id Api ID
   * @return String - The string response from the server
   * @throws ApiException - see {@link ApiException}
   */
  String remove(float id) throws ApiException;
}
