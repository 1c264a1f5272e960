/*
 * Runs one session against the service at args[0] with the email in args[1]. It checks health,
 * signs up and logs in, and gives the returned tokens to the client. Then it creates an org and an
 * API in it, and reads the org's APIs back. A non-2xx reply or an I/O failure throws ApiException
 * and ends the run.
 */
import io.github.telrotia.Client;
import io.github.telrotia.models.ApiCreateRequest;
import io.github.telrotia.models.ApiResponse;
import io.github.telrotia.models.AuthLoginRequest;
import io.github.telrotia.models.AuthSignupRequest;
import io.github.telrotia.models.AuthTokenResponse;
import io.github.telrotia.models.CreateOrgRequest;
import io.github.telrotia.models.OrgResponse;

import java.util.List;

/**
 * Signs up and logs in a user, creates an org and an API in it, and lists the org's APIs.
 * Run: example/run <baseUrl> <email>
 */
public class Example {

  public static void main(String[] args) {
    Client client = new Client(args[0]);
    System.out.println("health: " + client.getHealthCheckClient().healthCheckControllerCheck());

    client.getAuthClient().signup(new AuthSignupRequest.Builder()
        .setEmail(args[1]).setPassword("example-password").build());
    AuthTokenResponse tokens = client.getAuthClient().login(new AuthLoginRequest.Builder()
        .setEmail(args[1]).setPassword("example-password").build());
    // Set before the org calls so that they carry the access token; the refresh token lets one 401
    // be retried with a new token.
    client.setBearerToken(tokens.getAccessToken());
    client.setRefreshToken(tokens.getRefreshToken());

    OrgResponse org = client.getOrgClient()
        .create(new CreateOrgRequest.Builder().setName("Example Org").build());
    System.out.println("org: " + org);
    ApiResponse api = client.getApiClient().create(new ApiCreateRequest.Builder()
        .setName("Pet Store").setVersion("1.0.0").setOrgId(org.getId()).build());
    System.out.println("api: " + api);

    // getApis takes a float, so the org's id is converted with floatValue.
    List<ApiResponse> apis = client.getOrgClient().getApis(org.getId().floatValue());
    System.out.println("the org's apis: " + apis);
  }
}
