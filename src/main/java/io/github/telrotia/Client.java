package io.github.telrotia;

import io.github.telrotia.http.ApiClient;
import io.github.telrotia.http.ApiClientImpl;
import io.github.telrotia.http.ArtifactClient;
import io.github.telrotia.http.ArtifactClientImpl;
import io.github.telrotia.http.AuthClient;
import io.github.telrotia.http.AuthClientImpl;
import io.github.telrotia.http.BuildClient;
import io.github.telrotia.http.BuildClientImpl;
import io.github.telrotia.http.DocClient;
import io.github.telrotia.http.DocClientImpl;
import io.github.telrotia.http.EventClient;
import io.github.telrotia.http.EventClientImpl;
import io.github.telrotia.http.HealthCheckClient;
import io.github.telrotia.http.HealthCheckClientImpl;
import io.github.telrotia.http.HttpService;
import io.github.telrotia.http.OrgClient;
import io.github.telrotia.http.OrgClientImpl;
import io.github.telrotia.http.OrgMemberClient;
import io.github.telrotia.http.OrgMemberClientImpl;
import io.github.telrotia.http.SdkClient;
import io.github.telrotia.http.SdkClientImpl;
import io.github.telrotia.http.TokenClient;
import io.github.telrotia.http.TokenClientImpl;
import io.github.telrotia.http.UserClient;
import io.github.telrotia.http.UserClientImpl;
import io.github.telrotia.hooks.model.Hook;
import io.github.telrotia.http.interceptors.HookInterceptor;
import io.github.telrotia.http.interceptors.RefreshTokenInterceptor;
import io.github.telrotia.http.interceptors.RetryInterceptor;

import lombok.AccessLevel;
import lombok.Getter;

import okhttp3.OkHttpClient;

/**
 * The entry point of the library: it joins the twelve clients to one HTTP client that retries
 * failed calls, refreshes the bearer token, sends the API key and calls the caller's hook.
 */
@Getter
public class Client {

  @Getter(AccessLevel.NONE)
  private final RefreshTokenInterceptor refreshTokenInterceptor;
  @Getter(AccessLevel.NONE)
  private final HookInterceptor hookInterceptor = new HookInterceptor();
  @Getter(AccessLevel.NONE)
  private final HttpService http;

  private final ApiClient apiClient;
  private final ArtifactClient artifactClient;
  private final AuthClient authClient;
  private final BuildClient buildClient;
  private final DocClient docClient;
  private final EventClient eventClient;
  private final HealthCheckClient healthCheckClient;
  private final OrgClient orgClient;
  private final OrgMemberClient orgMemberClient;
  private final SdkClient sdkClient;
  private final TokenClient tokenClient;
  private final UserClient userClient;

  /**
   * Creates a client of the service at {@link Configuration#SERVER_URL}.
   */
  public Client() {
    // Chains to the other constructor, so both ways build the same interceptors and clients.
    this(Configuration.SERVER_URL);
  }

  /**
   * Creates a client of the service at another address.
   *
   * @param baseUrl The service's address, such as http://127.0.0.1:8080
   */
  public Client(String baseUrl) {
    // The refresh URL must match the path AuthClientImpl.refreshToken posts to, "/auth/refresh"
    // under the same base.
    refreshTokenInterceptor = new RefreshTokenInterceptor(baseUrl + "/auth/refresh",
        "refreshToken", "accessToken", "refreshToken");
    // OkHttp runs application interceptors in the order added. Every proceed RetryInterceptor
    // makes therefore passes again through the token refresh and then the hook, so the hook sees
    // each attempt.
    OkHttpClient httpClient = new OkHttpClient.Builder()
        .addInterceptor(new RetryInterceptor())
        .addInterceptor(refreshTokenInterceptor)
        .addInterceptor(hookInterceptor)
        .build();
    // All twelve clients share this one HttpService. An API key set once through setApiKey goes
    // with every client's calls.
    http = new HttpService(httpClient, baseUrl);
    apiClient = new ApiClientImpl(http);
    artifactClient = new ArtifactClientImpl(http);
    authClient = new AuthClientImpl(http);
    buildClient = new BuildClientImpl(http);
    docClient = new DocClientImpl(http);
    eventClient = new EventClientImpl(http);
    healthCheckClient = new HealthCheckClientImpl(http);
    orgClient = new OrgClientImpl(http);
    orgMemberClient = new OrgMemberClientImpl(http);
    sdkClient = new SdkClientImpl(http);
    tokenClient = new TokenClientImpl(http);
    userClient = new UserClientImpl(http);
  }

  /**
   * Sends this access token as the bearer token of every call.
   *
   * @param bearerToken The access token, as login answers it.
   */
  public void setBearerToken(String bearerToken) {
    // The bearer token is kept in the interceptor, not in HttpService. It is added to requests
    // after HttpService has built them.
    refreshTokenInterceptor.setBearerToken(bearerToken);
  }

  /**
   * Lets a call that is answered 401 get a new bearer token with this refresh token, once.
   *
   * @param refreshToken The refresh token, as login answers it.
   */
  public void setRefreshToken(String refreshToken) {
    refreshTokenInterceptor.setRefreshToken(refreshToken);
  }

  /**
   * Sends this API key with every call, under {@link Configuration#DEFAULT_API_KEY_HEADER}.
   *
   * @param apiKey The key, as a created token answers it.
   */
  public void setApiKey(String apiKey) {
    // A null key stops the API key header from being sent.
    http.setApiKey(apiKey);
  }

  /**
   * Calls this hook before each request, after each response and on each I/O error; the request
   * is sent as the hook leaves it.
   *
   * @param hook The caller's hook, or null for none.
   */
  public void setHook(Hook hook) {
    hookInterceptor.setHook(hook);
  }
}
