/*
 * Maps the /auth operations onto HttpService calls. None of these methods stores what it returns:
 * the tokens from login, refreshToken, oneTimeLogin or changePassword must be handed to
 * Client.setBearerToken and setRefreshToken by the caller before later calls carry them.
 */
package io.github.telrotia.http;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.models.AuthRequest;
import io.github.telrotia.models.AuthTokenResponse;
import io.github.telrotia.models.ChangePasswordRequest;
import io.github.telrotia.models.OneTimeLoginRequest;
import io.github.telrotia.models.RefreshTokenRequest;
import io.github.telrotia.models.ResetPasswordRequest;
import io.github.telrotia.models.SendVerifyEmailRequest;
import io.github.telrotia.models.UserResponse;
import io.github.telrotia.models.VerifyEmailRequest;

/**
 * Calls the service's /auth endpoints.
 */
public class AuthClientImpl implements AuthClient {

  /**
   * Shared by the four methods whose reply is read as a token pair.
   */
  private static final TypeReference<AuthTokenResponse> TOKENS =
      new TypeReference<AuthTokenResponse>() {};

  private final HttpService http;

  public AuthClientImpl(HttpService http) {
    this.http = http;
  }

  @Override
  public UserResponse signup(AuthRequest requestBody) {
    // The reply is read as a user, not as tokens, so tokens come only from login or the other
    // token methods.
    return http.call("POST", "/auth/signup").body(requestBody)
        .send(new TypeReference<UserResponse>() {});
  }

  @Override
  public AuthTokenResponse login(AuthRequest requestBody) {
    return http.call("POST", "/auth/login").body(requestBody).send(TOKENS);
  }

  @Override
  public String logout() {
    // No body is set, so the POST goes out with the empty body that Call adds to every POST.
    return http.call("POST", "/auth/logout").send();
  }

  @Override
  public AuthTokenResponse refreshToken(RefreshTokenRequest requestBody) {
    // This is the same /auth/refresh path the Client gives its RefreshTokenInterceptor; calling it
    // here refreshes on demand instead of on a 401.
    return http.call("POST", "/auth/refresh").body(requestBody).send(TOKENS);
  }

  @Override
  public String resetPassword(ResetPasswordRequest requestBody) {
    return http.call("POST", "/auth/reset-password").body(requestBody).send();
  }

  @Override
  public AuthTokenResponse oneTimeLogin(OneTimeLoginRequest requestBody) {
    return http.call("POST", "/auth/one-time-login").body(requestBody).send(TOKENS);
  }

  @Override
  public AuthTokenResponse changePassword(ChangePasswordRequest requestBody) {
    return http.call("POST", "/auth/change-password").body(requestBody).send(TOKENS);
  }

  @Override
  public String verifyEmail(VerifyEmailRequest requestBody) {
    return http.call("POST", "/auth/verify-email").body(requestBody).send();
  }

  @Override
  public String resendVerifictionEmail(SendVerifyEmailRequest requestBody) {
    return http.call("POST", "/auth/resend-verification-email").body(requestBody).send();
  }
}
