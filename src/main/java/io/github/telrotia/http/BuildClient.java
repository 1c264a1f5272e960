package io.github.telrotia.http;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.models.BuildDocRequest;
import io.github.telrotia.models.BuildResponse;
import io.github.telrotia.models.CreateSdkBuildRequest;

import java.util.List;

/**
 * The buildSdk and buildDoc methods both start a build and differ only in request type.
 */
public interface BuildClient {

  /**
   * Create a new build.
   *
   * @param requestBody The request body of the buildSdk method.
   * @return BuildResponse - A BuildResponse.
   * @throws ApiException - see {@link ApiException}
   */
  BuildResponse buildSdk(CreateSdkBuildRequest requestBody) throws ApiException;

  /**
   * Create a new build.
   *
   * @param requestBody The request body of the buildDoc method.
   * @return BuildResponse - A BuildResponse.
   * @throws ApiException - see {@link ApiException}
   */
  BuildResponse buildDoc(BuildDocRequest requestBody) throws ApiException;

  /**
   * Find builds.
   *
   * @param apiId API ID
   * @return List<BuildResponse> - a List of BuildResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<BuildResponse> getBuilds(float apiId) throws ApiException;

  /**
   * Returns a build by its ID.
   *
   * @param id Build ID
   * @return BuildResponse - A BuildResponse.
   * @throws ApiException - see {@link ApiException}
   */
  BuildResponse getById(float id) throws ApiException;
}
