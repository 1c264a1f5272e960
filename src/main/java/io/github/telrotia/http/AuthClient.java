package io.github.telrotia.http;

import io.github.telrotia.exceptions.ApiException;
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
 * The signup, login, oneTimeLogin and changePassword methods yield user or token models, while the
 * rest return the server's plain string reply.
 */
public interface AuthClient {

  /**
   * Register a new user.
   *
   * @param requestBody The request body of the signUpUser method.
   * @return UserResponse - A UserResponse.
   * @throws ApiException - see {@link ApiException}
   */
  UserResponse signup(AuthRequest requestBody) throws ApiException;

  /**
   * Login with username and password.
   *
   * @param requestBody The request body of the loginUser method.
   * @return AuthTokenResponse - A AuthTokenResponse.
   * @throws ApiException - see {@link ApiException}
   */
  AuthTokenResponse login(AuthRequest requestBody) throws ApiException;

  /**
   * Logout and invalidate the refresh token.
   *
   * @return String - The string response from the server
   * @throws ApiException - see {@link ApiException}
   */
  String logout() throws ApiException;

  /**
   * Generate new valid authorization token and refresh token.
   *
   * @param requestBody The request body of the refreshToken method.
   * @return AuthTokenResponse - A AuthTokenResponse.
   * @throws ApiException - see {@link ApiException}
   */
  AuthTokenResponse refreshToken(RefreshTokenRequest requestBody) throws ApiException;

  /**
   * Send a reset password link to the user's e-mail.
   *
   * @param requestBody The request body of the resetPassword method.
   * @return String - The string response from the server
   * @throws ApiException - see {@link ApiException}
   */
  String resetPassword(ResetPasswordRequest requestBody) throws ApiException;

  /**
   * Send a one time login request.
   *
   * @param requestBody The request body of the oneTimeLogin method.
   * @return AuthTokenResponse - A AuthTokenResponse.
   * @throws ApiException - see {@link ApiException}
   */
  AuthTokenResponse oneTimeLogin(OneTimeLoginRequest requestBody) throws ApiException;

  /**
   * Change user password.
   *
   * @param requestBody The request body of the changePassword method.
   * @return AuthTokenResponse - A AuthTokenResponse.
   * @throws ApiException - see {@link ApiException}
   */
  AuthTokenResponse changePassword(ChangePasswordRequest requestBody) throws ApiException;

  /**
   * Validate the email verification token to confirm the users email is correct.
   *
   * @param requestBody The request body of the verifyEmail method.
   * @return String - The string response from the server
   * @throws ApiException - see {@link ApiException}
   */
  String verifyEmail(VerifyEmailRequest requestBody) throws ApiException;

  /**
   * Sends the reset email verification link to the user.
   *
   * @param requestBody The request body of the sendVerificationEmail method.
   * @return String - The string response from the server
   * @throws ApiException - see {@link ApiException}
   */
  String resendVerifictionEmail(SendVerifyEmailRequest requestBody) throws ApiException;
}
