/*
 * Runs the client against a local MockWebServer. Each test queues canned replies and then makes
 * calls through the service clients of one Client. It then reads the recorded requests back in
 * order through sent, which checks method, path with query, body and User-Agent. Replies are
 * consumed first in first out, so the order of reply calls must match the order in which the
 * client sends requests, including the extra refresh and retry requests. Later tests cover token
 * refresh after 401, retry after 503, error replies, auth headers and a Hook that records its
 * calls.
 */
package io.github.telrotia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.hooks.model.Hook;
import io.github.telrotia.hooks.model.Request;
import io.github.telrotia.hooks.model.Response;
import io.github.telrotia.models.AuthLoginRequest;
import io.github.telrotia.models.AuthTokenResponse;
import io.github.telrotia.models.BuildDocRequest;
import io.github.telrotia.models.CreateApiRequest;
import io.github.telrotia.models.CreateArtifactRequest;
import io.github.telrotia.models.CreateDocRequest;
import io.github.telrotia.models.CreateOrgMemberRequest;
import io.github.telrotia.models.CreateOrgRequest;
import io.github.telrotia.models.CreateSdkRequest;
import io.github.telrotia.models.CreateTokenRequest;
import io.github.telrotia.models.CreateUserRequest;
import io.github.telrotia.models.EditOrgRequest;
import io.github.telrotia.models.OrgResponse;
import io.github.telrotia.models.TrackEventRequest;
import io.github.telrotia.models.UpdateApiRequest;
import io.github.telrotia.models.UpdateOrgMemberRequest;
import io.github.telrotia.models.UserResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {

  /**
   * A complete user reply; its integer id 7 is read as 7.0 by the model.
   */
  private static final String USER = "{\"id\":7,\"email\":\"a@b.c\",\"firstName\":\"Ann\","
      + "\"lastName\":\"Lee\",\"isEnabled\":true,\"createdAt\":\"t0\",\"updatedAt\":\"t1\"}";

  private MockWebServer server;
  private Client client;

  @BeforeEach
  void start() throws IOException {
    // A fresh server per test keeps queued replies and recorded requests from leaking between
    // tests.
    server = new MockWebServer();
    server.start();
    // The client's base URL is the port the server picked when it started.
    client = new Client("http://127.0.0.1:" + server.getPort());
  }

  @AfterEach
  void stop() throws IOException {
    server.shutdown();
  }

  /**
   * Replies queue in order and each incoming request takes the next one, so tests queue every
   * reply before the call that needs it.
   */
  private void reply(int code, String body) {
    server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
  }

  private void reply(String body) {
    reply(200, body);
  }

  /** Takes the next request the server got and checks its method, path with query, and body. */
  private RecordedRequest sent(String method, String path, String body) throws Exception {
    // Waits at most one second; if nothing arrived, takeRequest returns null and the next line
    // fails.
    RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
    assertEquals(method + " " + path, request.getMethod() + " " + request.getPath());
    assertEquals(body, request.getBody().readUtf8());
    // Every request the client sends must carry the configured User-Agent.
    assertEquals(Configuration.USER_AGENT, request.getHeader("User-Agent"));
    return request;
  }

  @Test
  void healthCheck() throws Exception {
    reply("{\"status\":\"ok\"}");
    // The request is read back only after the call returns, because the server records it while
    // serving the queued reply.
    assertEquals("ok", client.getHealthCheckClient().healthCheckControllerCheck().getStatus());
    sent("GET", "/health", "");
  }

  @Test
  void auth() throws Exception {
    reply("{\"accessToken\":\"a1\",\"refreshToken\":\"r1\"}");
    AuthTokenResponse tokens = client.getAuthClient().login(
        new AuthLoginRequest.Builder().setEmail("a@b.c").setPassword("pw").build());
    assertEquals("r1", tokens.getRefreshToken());
    sent("POST", "/auth/login", "{\"email\":\"a@b.c\",\"password\":\"pw\"}");

    // A non-JSON body comes back as a plain String.
    reply("bye");
    assertEquals("bye", client.getAuthClient().logout());
    sent("POST", "/auth/logout", "");
  }

  @Test
  void user() throws Exception {
    reply(USER);
    UserResponse user = client.getUserClient().create(
        new CreateUserRequest.Builder().setEmail("a@b.c").setPassword("pw").build());
    assertEquals(7.0, user.getId());
    sent("POST", "/users", "{\"email\":\"a@b.c\",\"password\":\"pw\"}");

    reply(USER);
    // A float id of 7f is written into the path as "7.0", as the next check shows.
    assertEquals("Lee", client.getUserClient().getById(7f).getLastName());
    sent("GET", "/users/7.0", "");
  }

  @Test
  void org() throws Exception {
    String org = "{\"id\":3,\"name\":\"Acme\",\"slug\":\"acme\",\"createdAt\":\"t\","
        + "\"updatedAt\":\"t\"}";
    reply(org);
    OrgResponse created = client.getOrgClient()
        .create(new CreateOrgRequest.Builder().setName("Acme").build());
    assertEquals("acme", created.getSlug());
    sent("POST", "/orgs", "{\"name\":\"Acme\"}");

    reply(org);
    // The reply is queued only so the call has something to consume; its body is not checked.
    client.getOrgClient().update(new EditOrgRequest.Builder().setWebsite("w").build(), 3f);
    sent("PATCH", "/orgs/3.0", "{\"website\":\"w\"}");

    reply("{\"orgId\":3,\"payments\":[]}");
    assertEquals(List.of(), client.getOrgClient().getPayments(3f).getPayments());
    sent("GET", "/orgs/3.0/payments", "");
  }

  @Test
  void orgMember() throws Exception {
    String member = "{\"id\":5,\"orgId\":3,\"userId\":7,\"role\":\"admin\",\"isEnabled\":true,"
        + "\"createdAt\":\"t\",\"updatedAt\":\"t\"}";
    reply(member);
    assertEquals("admin", client.getOrgMemberClient().createMember(
        new CreateOrgMemberRequest.Builder().setUserId(7.0)
            .setRole(new CreateOrgMemberRequest.Role.Builder().build()).build(), 3f).getRole());
    // An empty Role model is written as {}; keys come out as role then userId, which is
    // alphabetical rather than the order of the setter calls.
    sent("POST", "/orgs/3.0/members", "{\"role\":{},\"userId\":7.0}");

    reply(member);
    client.getOrgMemberClient().updateMember(new UpdateOrgMemberRequest.Builder()
        .setRole(new UpdateOrgMemberRequest.Role.Builder().build()).build(), 3f, 5f);
    sent("PATCH", "/orgs/3.0/members/5.0", "{\"role\":{}}");

    reply("{\"count\":2}");
    assertEquals(2.0, client.getOrgMemberClient().disableAllMembers(3f).getCount());
    sent("POST", "/orgs/3.0/members/disable", "");
  }

  @Test
  void api() throws Exception {
    String api = "{\"id\":4,\"name\":\"Pets\",\"orgId\":3,\"slug\":\"pets\"}";
    reply("[" + api + "]");
    assertEquals("pets", client.getApiClient().getApis(3f).get(0).getSlug());
    // The org id goes into the organisationId query parameter, formatted like path ids as 3.0.
    sent("GET", "/apis?organisationId=3.0", "");

    reply(api);
    assertEquals(4.0, client.getApiClient()
        .update(new UpdateApiRequest.Builder().setVersion("2").build(), 4f).getId());
    sent("PATCH", "/apis/4.0", "{\"version\":\"2\"}");

    reply("[" + api + "]");
    client.getApiClient().getApiByOrgSlugAndApiSlug("acme", "pets");
    sent("GET", "/apis/org/acme/api/pets", "");
  }

  @Test
  void artifact() throws Exception {
    reply("{\"id\":9,\"buildId\":2,\"status\":\"done\"}");
    assertEquals("done", client.getArtifactClient().create(new CreateArtifactRequest.Builder()
        .setArtifactType(new CreateArtifactRequest.ArtifactType.Builder().build())
        .setBucketKey("k").setBucketName("b").setBuildId(2.0).build()).getStatus());
    // Keys again appear in alphabetical order: artifactType, bucketKey, bucketName, buildId.
    sent("POST", "/artifacts",
        "{\"artifactType\":{},\"bucketKey\":\"k\",\"bucketName\":\"b\",\"buildId\":2.0}");

    reply("deleted");
    assertEquals("deleted", client.getArtifactClient().remove(9f));
    sent("DELETE", "/artifacts/9.0", "");
  }

  @Test
  void build() throws Exception {
    String build = "{\"id\":2,\"apiId\":4,\"status\":\"pending\",\"createdAt\":\"t\","
        + "\"updatedAt\":\"t\"}";
    reply(build);
    assertEquals("pending", client.getBuildClient().buildDoc(new BuildDocRequest.Builder()
        .setApiId(4.0).setOpenApiUrl("u").build()).getStatus());
    sent("POST", "/builds/doc", "{\"apiId\":4.0,\"openApiUrl\":\"u\"}");

    reply("[" + build + "]");
    assertEquals(4.0, client.getBuildClient().getBuilds(4f).get(0).getApiId());
    sent("GET", "/builds?apiId=4.0", "");
  }

  @Test
  void doc() throws Exception {
    reply("{\"buildId\":2,\"status\":\"pending\"}");
    assertEquals(2.0, client.getDocClient().create(new CreateDocRequest.Builder().setApiId(4.0)
        .setArtifactId(1.0).setFileLocation("f").setPreviewSlug("p").setVersion("1").build())
        .getBuildId());
    sent("POST", "/docs", "{\"apiId\":4.0,\"artifactId\":1.0,\"fileLocation\":\"f\","
        + "\"previewSlug\":\"p\",\"version\":\"1\"}");

    reply("[{\"id\":6,\"version\":\"1\"}]");
    assertEquals("1", client.getDocClient().findDocs(4f, 1f, 10f).get(0).getVersion());
    // Page and page size are floats as well, so 1f and 10f become 1.0 and 10.0 in the query.
    sent("GET", "/docs?apiId=4.0&page=1.0&pageSize=10.0", "");

    reply("{\"id\":6,\"approvedDocUrl\":\"u\"}");
    assertEquals("u", client.getDocClient()
        .getApprovedByOrgSlugAndApiSlug("acme", "pets", "s").getApprovedDocUrl());
    sent("GET", "/docs/approved/org/acme/api/pets?sourceUrl=s", "");
  }

  @Test
  void event() throws Exception {
    reply("tracked");
    assertEquals("tracked", client.getEventClient()
        .track(new TrackEventRequest.Builder().setName("click").build()));
    sent("POST", "/events", "{\"name\":\"click\"}");
  }

  @Test
  void sdk() throws Exception {
    reply("{\"id\":8,\"language\":\"java\"}");
    assertEquals("java", client.getSdkClient().create(new CreateSdkRequest.Builder()
        .setArtifactId(9.0).setFileLocation("f").setVersion("1")
        .setLanguage(new CreateSdkRequest.Language.Builder().build()).build()).getLanguage());
    // setLanguage is called after setVersion, yet language precedes version in the body.
    sent("POST", "/sdks",
        "{\"artifactId\":9.0,\"fileLocation\":\"f\",\"language\":{},\"version\":\"1\"}");

    reply("[]");
    assertEquals(List.of(), client.getSdkClient().findSdks(4f, 2f, 5f));
    sent("GET", "/sdks?apiId=4.0&page=2.0&pageSize=5.0", "");
  }

  @Test
  void token() throws Exception {
    reply("{\"id\":1,\"name\":\"ci\",\"token\":\"secret\"}");
    assertEquals("secret", client.getTokenClient().create(new CreateTokenRequest.Builder()
        .setName("ci").setScope(List.of("read")).build()).getToken());
    sent("POST", "/tokens", "{\"name\":\"ci\",\"scope\":[\"read\"]}");

    reply("{\"id\":1,\"name\":\"ci\",\"scope\":[{\"name\":\"read\"}]}");
    // In this reply each scope entry is an object with a name, unlike the plain string list sent
    // on create.
    assertEquals(1, client.getTokenClient().findByUserId(7f).getScope().size());
    sent("GET", "/tokens?userId=7.0", "");
  }

  @Test
  void replyThatIsNotSuccessfulIsThrown() throws Exception {
    reply(404, "no such api");
    // Neither body nor path is checked here; only the exception message must carry both the status
    // 404 and the reply body.
    ApiException e = assertThrows(ApiException.class, () -> client.getApiClient().getById(4f));
    assertTrue(e.getMessage().contains("404") && e.getMessage().contains("no such api"),
        e.getMessage());
  }

  @Test
  void bearerTokenAndApiKeyAreSent() throws Exception {
    client.setBearerToken("a1");
    client.setApiKey("key");
    reply(USER);
    client.getUserClient().getCurrentUser();
    RecordedRequest request = sent("GET", "/users/me", "");
    assertEquals("Bearer a1", request.getHeader("Authorization"));
    // The API key goes in the header named by Configuration.DEFAULT_API_KEY_HEADER.
    assertEquals("key", request.getHeader(Configuration.DEFAULT_API_KEY_HEADER));
  }

  @Test
  void unauthorizedCallRefreshesTheTokenAndIsSentAgain() throws Exception {
    client.setBearerToken("old");
    client.setRefreshToken("r1");
    // Three replies are queued for one call: the 401, the refresh tokens, then the user for the
    // retried request.
    reply(401, "expired");
    reply("{\"accessToken\":\"new\",\"refreshToken\":\"r2\"}");
    reply(USER);
    assertEquals(7.0, client.getUserClient().getCurrentUser().getId());
    // The first attempt used the old token, the refresh sent r1, and the retry carried the new
    // access token.
    assertEquals("Bearer old", sent("GET", "/users/me", "").getHeader("Authorization"));
    sent("POST", "/auth/refresh", "{\"refreshToken\":\"r1\"}");
    assertEquals("Bearer new", sent("GET", "/users/me", "").getHeader("Authorization"));

    // The refresh now sends r2, the token from the last successful refresh, and is itself refused,
    // so the call fails with 401 instead of trying again.
    reply(401, "expired");
    reply(401, "unknown refresh token");
    ApiException e = assertThrows(ApiException.class,
        () -> client.getUserClient().getCurrentUser());
    assertTrue(e.getMessage().contains("401"), e.getMessage());
    sent("GET", "/users/me", "");
    sent("POST", "/auth/refresh", "{\"refreshToken\":\"r2\"}");

    // The failed refresh's reply is closed, so its connection serves the next call.
    reply(USER);
    client.getUserClient().getCurrentUser();
    // Sequence numbers count requests on one connection from 0: the five earlier requests took 0
    // to 4, so 5 shows this request reused that connection.
    assertEquals(5, sent("GET", "/users/me", "").getSequenceNumber());
  }

  @Test
  void unavailableServiceIsTriedAgain() throws Exception {
    // One 503 then a success: the call returns ok and the server counts 2 requests.
    reply(503, "busy");
    reply("{\"status\":\"ok\"}");
    assertEquals("ok", client.getHealthCheckClient().healthCheckControllerCheck().getStatus());
    assertEquals(2, server.getRequestCount());
  }

  /** A hook that adds a header to each request and records what it is called with. */
  private static class RecordingHook implements Hook {
    final List<Object> calls = new ArrayList<>();

    @Override
    public void beforeRequest(Request request) {
      // Headers are changed in place, so the sent request must carry X-Trace for the test below to
      // pass.
      request.getHeaders().put("X-Trace", "t1");
      calls.add(request);
    }

    @Override
    public void afterResponse(Request request, Response response) {
      calls.add(response);
    }

    @Override
    public void onError(Request request, Exception e) {
      calls.add(e);
    }
  }

  @Test
  void hookSeesAndChangesTheRequestAndSeesTheResponse() throws Exception {
    RecordingHook hook = new RecordingHook();
    client.setHook(hook);
    reply("{\"id\":4,\"slug\":\"pets\"}");
    assertEquals("pets", client.getApiClient()
        .create(new CreateApiRequest.Builder().setName("Pets").setOrgId(3.0).build()).getSlug());
    String body = "{\"name\":\"Pets\",\"orgId\":3.0}";
    assertEquals("t1", sent("POST", "/apis", body).getHeader("X-Trace"));

    Request request = (Request) hook.calls.get(0);
    assertEquals("POST", request.getMethod());
    // The hook sees the full URL, base plus path, not just the path.
    assertEquals("http://127.0.0.1:" + server.getPort() + "/apis", request.getUrl());
    assertEquals(body, request.getBody());
    Response response = (Response) hook.calls.get(1);
    assertEquals(200, response.getStatusCode());
    assertEquals("{\"id\":4,\"slug\":\"pets\"}", response.getBody());
  }

  @Test
  void failedConnectionReachesTheHook() throws Exception {
    RecordingHook hook = new RecordingHook();
    client.setHook(hook);
    // With the server stopped the connection fails, so onError runs instead of afterResponse.
    server.shutdown();
    assertThrows(ApiException.class,
        () -> client.getHealthCheckClient().healthCheckControllerCheck());
    // calls[0] is the request from beforeRequest, so index 1 must hold the IOException passed to
    // onError.
    assertTrue(hook.calls.get(1) instanceof IOException, hook.calls.toString());
  }
}
