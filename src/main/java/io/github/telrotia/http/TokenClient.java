package io.github.telrotia.http;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.models.CreateTokenRequest;
import io.github.telrotia.models.CreateTokenResponse;
import io.github.telrotia.models.GetTokenResponse;

/**
 * Token IDs and user IDs are floats, and errors are thrown as ApiException.
 */
public interface TokenClient {

  /**
   * Find tokens by user.
   *
   * @param userId User ID
   * @return GetTokenResponse - A GetTokenResponse.
   * @throws ApiException - see {@link ApiException}
   */
  GetTokenResponse findByUserId(float userId) throws ApiException;

  /**
   * Create an token.
   *
   * @param requestBody The request body of the createToken method.
   * @return CreateTokenResponse - A CreateTokenResponse.
   * @throws ApiException - see {@link ApiException}
   */
  CreateTokenResponse create(CreateTokenRequest requestBody) throws ApiException;

  /**
   * Returns an token by its ID.
   *
   * @param id Token ID
   * @return GetTokenResponse - A GetTokenResponse.
   * @throws ApiException - see {@link ApiException}
   */
  GetTokenResponse getById(float id) throws ApiException;

  /**
   * Remove a token by its ID.
   *
   * @param id Token ID
   * @return String - The string response from the server
   * @throws ApiException - see {@link ApiException}
   */
  String remove(float id) throws ApiException;
}
