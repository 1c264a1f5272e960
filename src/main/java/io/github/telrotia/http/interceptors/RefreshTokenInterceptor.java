package io.github.telrotia.http.interceptors;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Adds a bearer token to every request and, on a 401, tries one token refresh followed by one
 * retry. The tokens sit in plain fields that are neither locked nor volatile, so concurrent calls
 * may read stale values.
 */
public class RefreshTokenInterceptor implements Interceptor {

  private final String endpoint;
  private final String refreshInputKey;
  private final String bearerKey;
  private final String refreshKey;
  private final ObjectMapper objectMapper = new ObjectMapper();

  private String bearerToken;
  private String refreshToken;

  /**
   * The refreshKey argument may be null, and then the stored refresh token is never replaced from
   * a refresh response.
   */
  public RefreshTokenInterceptor(String endpoint, String refreshInputKey, String bearerKey,
      String refreshKey) {
    if (endpoint == null || endpoint.trim().isEmpty()) {
      throw new IllegalArgumentException("Endpoint is null or blank.");
    }
    if (refreshInputKey == null || refreshInputKey.trim().isEmpty()) {
      throw new IllegalArgumentException("Refresh input key is null or blank.");
    }
    if (bearerKey == null || bearerKey.trim().isEmpty()) {
      throw new IllegalArgumentException("Bearer key is null or blank.");
    }
    this.endpoint = endpoint;
    this.refreshInputKey = refreshInputKey;
    this.bearerKey = bearerKey;
    this.refreshKey = refreshKey;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {

    Response response = chain.proceed(addBearerTokenToRequest(chain.request()));

    // A refresh is tried only when a refresh token is held, and after the refresh the request is
    // sent at most once more.
    if (response.code() == 401 && refreshToken != null && !refreshToken.isEmpty()) {
      // The 401's body is kept, then closing the response frees its connection before the
      // refresh call is made.
      ResponseBody body = response.peekBody(Long.MAX_VALUE);
      response.close();
      if (!updateAuthTokens(chain)) {
        // The 401 is handed back with its body, so callers can read both.
        return response.newBuilder().body(body).build();
      }
      // The retry is built from chain.request() again, so it carries the new bearer token.
      return chain.proceed(addBearerTokenToRequest(chain.request()));
    } else {
      return response;
    }
  }

  /**
   * Adds the bearer token as authentication header to the request.
   *
   * @param request Request to modify.
   * @return Modified request.
   */
  Request addBearerTokenToRequest(Request request) {
    if (bearerToken != null && !bearerToken.isEmpty()) {
      // The addHeader call appends the header and does not replace one, so an existing
      // Authorization header would remain.
      return request.newBuilder().addHeader("Authorization", "Bearer " + bearerToken).build();
    } else {
      return request;
    }
  }

  /**
   * Updates the auth tokens and returns a boolean depending on if it's successful.
   *
   * @param chain Interceptor chain to proceed with the request.
   * @return boolean
   * @throws IOException Proceed throws if the call fails.
   */
  private boolean updateAuthTokens(Chain chain) throws IOException {
    // The body sent has one field, named by refreshInputKey, that holds the current refresh token.
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put(refreshInputKey, refreshToken);

    // The refresh call is built from the current request, so it keeps that request's other headers
    // while changing only the URL and the POST body.
    Response response = chain.proceed(
        chain.request()
            .newBuilder()
            .url(endpoint)
            .post(RequestBody.create(
                objectMapper.writeValueAsString(requestMap),
                MediaType.parse("application/json; charset=utf-8")
            ))
            .build()
    );

    if (!response.isSuccessful()) {
      response.close();
      return false;
    }

    // A body that is not a JSON object makes readValue throw an IOException out of intercept.
    Map<String, Object> responseMap = objectMapper.readValue(
        response.body().string(),
        new TypeReference<Map<String, Object>>() {
        }
    );

    // A missing or non-string field leaves the old token unchanged, and the method still reports
    // success.
    if (refreshKey != null && responseMap.get(refreshKey) instanceof String) {
      refreshToken = (String) responseMap.get(refreshKey);
    }

    if (bearerKey != null && responseMap.get(bearerKey) instanceof String) {
      bearerToken = (String) responseMap.get(bearerKey);
    }

    return true;
  }

  public String getBearerToken() {
    return bearerToken;
  }

  public void setBearerToken(String bearerToken) {
    this.bearerToken = bearerToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }
}
