package io.github.telrotia.http;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.models.CreateSdkRequest;
import io.github.telrotia.models.SdkResponse;

import java.util.List;

/**
 * The page and pageSize values are floats and are sent with apiId on each call.
 */
public interface SdkClient {

  /**
   * Find sdks.
   *
   * @param apiId Api id
   * @param page The current page
   * @param pageSize The limit of items per page
   * @return List<SdkResponse> - a List of SdkResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<SdkResponse> findSdks(float apiId, float page, float pageSize) throws ApiException;

  /**
   * Create an sdk.
   *
   * @param requestBody The request body of the createSdk method.
   * @return SdkResponse - A SdkResponse.
   * @throws ApiException - see {@link ApiException}
   */
  SdkResponse create(CreateSdkRequest requestBody) throws ApiException;

  /**
   * Returns an sdk by its ID.
   *
   * @param id Sdk ID
   * @return SdkResponse - A SdkResponse.
   * @throws ApiException - see {@link ApiException}
   */
  SdkResponse getById(float id) throws ApiException;

  /**
   * Remove a sdk by its ID.
   *
   * @param id Sdk ID
   * @return String - The string response from the server
   * @throws ApiException - see {@link ApiException}
   */
  String remove(float id) throws ApiException;
}
