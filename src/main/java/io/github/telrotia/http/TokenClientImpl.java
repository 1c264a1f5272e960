/*
 * Maps the /tokens operations onto HttpService calls and reads the replies as JSON, except for the
 * text that remove returns.
 */
package io.github.telrotia.http;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.models.CreateTokenRequest;
import io.github.telrotia.models.CreateTokenResponse;
import io.github.telrotia.models.GetTokenResponse;

/**
 * Calls the service's /tokens endpoints.
 */
public class TokenClientImpl implements TokenClient {

  private static final TypeReference<GetTokenResponse> TOKEN =
      new TypeReference<GetTokenResponse>() {};

  private final HttpService http;

  public TokenClientImpl(HttpService http) {
    this.http = http;
  }

  @Override
  public GetTokenResponse findByUserId(float userId) {
    // Looks up by user through the query string and reads a single GetTokenResponse, the same type
    // getById reads.
    return http.call("GET", "/tokens").query("userId", userId).send(TOKEN);
  }

  @Override
  public CreateTokenResponse create(CreateTokenRequest requestBody) {
    // The key in the created token is what Client.setApiKey expects; once it is set, HttpService
    // sends it on every call under the API key header.
    return http.call("POST", "/tokens").body(requestBody)
        .send(new TypeReference<CreateTokenResponse>() {});
  }

  @Override
  public GetTokenResponse getById(float id) {
    return http.call("GET", "/tokens/{id}", id).send(TOKEN);
  }

  @Override
  public String remove(float id) {
    return http.call("DELETE", "/tokens/{id}", id).send();
  }
}
