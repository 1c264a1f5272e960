/*
 * STAND-IN, not the real service: a small in-memory replacement of the HTTP service that the
 * library's clients call (the one at Configuration.SERVER_URL, which cannot be reached here), so
 * that the library can be run and tried by hand. It answers every endpoint from what it was sent.
 * Plain stand-ins inside it: building an SDK or a doc only records a build with status "pending",
 * payments are always an empty list (unpaid), and e-mail is this program's console.
 *
 * Run: stubs/run [port]  (listens on 127.0.0.1, port 8080 by default)
 */

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StandInServer {

  private static final ObjectMapper JSON = new ObjectMapper();

  /** An answer other than 200: its status and short text. */
  static class Fail extends RuntimeException {
    final int status;

    Fail(int status, String text) {
      super(text);
      this.status = status;
    }
  }

  /** One request: its path values, query, body and caller. */
  static class Req {
    List<String> values = new ArrayList<>();
    Map<String, String> query = new HashMap<>();
    Map<String, Object> body = new HashMap<>();
    Long user;

    long id(int i) {
      return toId(values.get(i));
    }

    String text(String field) {
      return body.get(field) instanceof String ? (String) body.get(field) : null;
    }

    void need(String... fields) {
      for (String field : fields) {
        if (body.get(field) == null) {
          throw new Fail(400, "missing required field: " + field);
        }
      }
    }

    long queryId(String name) {
      if (!query.containsKey(name)) {
        throw new Fail(400, "missing query value: " + name);
      }
      return toId(query.get(name));
    }

    /** A role sent as text is kept; the client's field-less Role object means "member". */
    String role() {
      return text("role") != null ? text("role") : "member";
    }
  }

  /** One endpoint: its method, its path with {} for each path value, and what it answers. */
  static class Route {
    final String method;
    final String[] path;
    final Function<Req, Object> answer;

    Route(String method, String path, Function<Req, Object> answer) {
      this.method = method;
      this.path = path.substring(1).split("/");
      this.answer = answer;
    }
  }

  // Rows of each kind by id. Keys that start with "_" are kept here and never answered.
  private final Map<String, Map<Long, Map<String, Object>>> tables = new HashMap<>();
  private final Map<String, Long> accessTokens = new HashMap<>();
  private final Map<String, Long> refreshTokens = new HashMap<>();
  private final Map<String, String> codes = new HashMap<>();
  private final List<Map<String, Object>> events = new ArrayList<>();
  private final List<Route> routes = new ArrayList<>();
  private long nextId = 1;

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    StandInServer stub = new StandInServer();
    stub.addRoutes();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", stub::handle);
    server.start();
    System.out.println("Stand-in service listening on http://127.0.0.1:" + port);
  }

  static long toId(String value) {
    try {
      return (long) Double.parseDouble(value);
    } catch (NumberFormatException e) {
      throw new Fail(404, "no such id: " + value);
    }
  }

  private Map<Long, Map<String, Object>> table(String kind) {
    return tables.computeIfAbsent(kind, k -> new TreeMap<>());
  }

  private Map<String, Object> get(String kind, Object id) {
    Map<String, Object> row = id == null ? null : table(kind).get(toId(id.toString()));
    if (row == null) {
      throw new Fail(404, "no such " + kind + ": " + id);
    }
    return row;
  }

  private List<Map<String, Object>> where(String kind, Predicate<Map<String, Object>> test) {
    return table(kind).values().stream().filter(test).collect(Collectors.toList());
  }

  /** Stores a new row of this kind from key, value pairs, with its id and times. */
  private Map<String, Object> insert(String kind, Object... pairs) {
    Map<String, Object> row = new LinkedHashMap<>();
    row.put("id", nextId++);
    for (int i = 0; i < pairs.length; i += 2) {
      if (pairs[i + 1] != null) {
        row.put((String) pairs[i], pairs[i + 1]);
      }
    }
    row.put("createdAt", Instant.now().toString());
    row.put("updatedAt", row.get("createdAt"));
    table(kind).put((Long) row.get("id"), row);
    return row;
  }

  /** Copies the body's fields of these names that were sent onto the row. */
  private Map<String, Object> update(Map<String, Object> row, Req r, String... fields) {
    for (String field : fields) {
      if (r.body.get(field) != null) {
        row.put(field, r.body.get(field));
      }
    }
    row.put("updatedAt", Instant.now().toString());
    return row;
  }

  private String remove(String kind, Req r) {
    get(kind, r.values.get(r.values.size() - 1));
    table(kind).remove(r.id(r.values.size() - 1));
    return "Removed " + kind + " " + r.id(r.values.size() - 1);
  }

  private static <T> List<T> page(List<T> rows, Req r) {
    int page = r.query.containsKey("page") ? (int) toId(r.query.get("page")) : 1;
    int size = r.query.containsKey("pageSize") ? (int) toId(r.query.get("pageSize")) : 10;
    int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
    return rows.subList(from, Math.min(rows.size(), from + Math.max(0, size)));
  }

  private static boolean is(Object value, long id) {
    return value != null && toId(value.toString()) == id;
  }

  private static String slug(String name) {
    return name.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
  }

  private Map<String, Object> tokens(long user) {
    Map<String, Object> pair = new LinkedHashMap<>();
    pair.put("accessToken", UUID.randomUUID().toString());
    pair.put("refreshToken", UUID.randomUUID().toString());
    accessTokens.put((String) pair.get("accessToken"), user);
    refreshTokens.put((String) pair.get("refreshToken"), user);
    return pair;
  }

  /** Stands in for e-mail: the code is printed on the console. */
  private void email(String address, String why) {
    String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
    codes.put(address, code);
    System.out.println("E-mail to " + address + " (" + why + "): your code is " + code);
  }

  private Map<String, Object> userByEmail(String address) {
    return where("user", u -> u.get("email").equals(address)).stream().findFirst()
        .orElseThrow(() -> new Fail(404, "no such user: " + address));
  }

  private void checkCode(Req r) {
    if (r.text("code") == null || !r.text("code").equals(codes.get(r.text("email")))) {
      throw new Fail(401, "wrong code");
    }
    codes.remove(r.text("email"));
  }

  private Map<String, Object> newUser(Req r) {
    r.need("email", "password");
    if (!where("user", u -> u.get("email").equals(r.text("email"))).isEmpty()) {
      throw new Fail(409, "e-mail already registered: " + r.text("email"));
    }
    return insert("user", "email", r.text("email"), "firstName", r.text("firstName"),
        "lastName", r.text("lastName"), "isEnabled", true, "_password", r.text("password"));
  }

  /** The API an artifact's build belongs to, or null. */
  private Object artifactApi(Map<String, Object> artifact) {
    Map<String, Object> build = table("build").get(toId(artifact.get("buildId").toString()));
    return build == null ? null : build.get("apiId");
  }

  private Object sdkApi(Map<String, Object> sdk) {
    Map<String, Object> artifact = table("artifact").get(toId(sdk.get("artifactId").toString()));
    return artifact == null ? null : artifactApi(artifact);
  }

  private List<Long> apisOfOrg(long org) {
    return where("api", a -> is(a.get("orgId"), org)).stream().map(a -> (Long) a.get("id"))
        .collect(Collectors.toList());
  }

  private List<Map<String, Object>> orgsOf(long user) {
    return where("org", o -> !where("member",
        m -> is(m.get("orgId"), (Long) o.get("id")) && is(m.get("userId"), user)).isEmpty());
  }

  private Map<String, Object> artifact(Map<String, Object> row) {
    Map<String, Object> view = new LinkedHashMap<>(row);
    long id = (Long) row.get("id");
    where("doc", d -> is(d.get("artifactId"), id)).stream().findFirst()
        .ifPresent(d -> view.put("doc", d));
    where("sdk", s -> is(s.get("artifactId"), id)).stream().findFirst()
        .ifPresent(s -> view.put("sdk", s));
    return view;
  }

  private Map<String, Object> apiBySlugs(Req r) {
    Map<String, Object> org = where("org", o -> o.get("slug").equals(r.values.get(0))).stream()
        .findFirst().orElseThrow(() -> new Fail(404, "no such org: " + r.values.get(0)));
    return where("api", a -> is(a.get("orgId"), (Long) org.get("id"))
        && a.get("slug").equals(r.values.get(1))).stream().findFirst()
        .orElseThrow(() -> new Fail(404, "no such api: " + r.values.get(1)));
  }

  private List<Map<String, Object>> approvedDocs(Req r) {
    long api = (Long) apiBySlugs(r).get("id");
    return where("doc", d -> is(d.get("apiId"), api) && d.containsKey("approvedDocUrl"));
  }

  private Map<String, Object> docBuild(Object apiId) {
    get("api", apiId);
    return insert("build", "apiId", toId(apiId.toString()), "status", "pending");
  }

  private static Map<String, Object> count(List<Map<String, Object>> rows) {
    Map<String, Object> reply = new LinkedHashMap<>();
    reply.put("count", rows.size());
    return reply;
  }

  private Map<String, Object> setMembersEnabled(Req r, boolean enabled) {
    get("org", r.values.get(0));
    List<Map<String, Object>> members = where("member", m -> is(m.get("orgId"), r.id(0)));
    members.forEach(m -> m.put("isEnabled", enabled));
    return count(members);
  }

  private void route(String method, String path, Function<Req, Object> answer) {
    routes.add(new Route(method, path, answer));
  }

  void addRoutes() {
    route("GET", "/health", r -> Map.of("status", "ok"));

    route("POST", "/auth/signup", r -> {
      Map<String, Object> user = newUser(r);
      email(r.text("email"), "verify your e-mail");
      return user;
    });
    route("POST", "/auth/login", r -> {
      r.need("email", "password");
      Map<String, Object> user = where("user", u -> u.get("email").equals(r.text("email"))
          && u.get("_password").equals(r.text("password"))).stream().findFirst()
          .orElseThrow(() -> new Fail(401, "wrong e-mail or password"));
      return tokens((Long) user.get("id"));
    });
    route("POST", "/auth/logout", r -> {
      refreshTokens.values().removeIf(user -> user.equals(r.user));
      return "Logged out";
    });
    route("POST", "/auth/refresh", r -> {
      r.need("refreshToken");
      Long user = refreshTokens.remove(r.text("refreshToken"));
      if (user == null) {
        throw new Fail(401, "unknown refresh token");
      }
      return tokens(user);
    });
    route("POST", "/auth/reset-password", r -> {
      r.need("email");
      userByEmail(r.text("email"));
      email(r.text("email"), "reset your password with a one time login");
      return "Reset code sent to " + r.text("email");
    });
    route("POST", "/auth/one-time-login", r -> {
      r.need("email", "code");
      Map<String, Object> user = userByEmail(r.text("email"));
      checkCode(r);
      return tokens((Long) user.get("id"));
    });
    route("POST", "/auth/change-password", r -> {
      r.need("password");
      get("user", r.user).put("_password", r.text("password"));
      return tokens(r.user);
    });
    route("POST", "/auth/verify-email", r -> {
      r.need("email", "code");
      Map<String, Object> user = userByEmail(r.text("email"));
      checkCode(r);
      user.put("_verified", true);
      return "E-mail verified";
    });
    route("POST", "/auth/resend-verification-email", r -> {
      r.need("email");
      userByEmail(r.text("email"));
      email(r.text("email"), "verify your e-mail");
      return "Verification code sent to " + r.text("email");
    });

    route("GET", "/users/me", r -> get("user", r.user));
    route("GET", "/users/me/apis", r -> orgsOf(r.user).stream()
        .flatMap(o -> where("api", a -> is(a.get("orgId"), (Long) o.get("id"))).stream())
        .collect(Collectors.toList()));
    route("POST", "/users", this::newUser);
    route("GET", "/users/{}", r -> get("user", r.values.get(0)));
    route("PATCH", "/users/{}", r -> update(get("user", r.values.get(0)), r,
        "email", "firstName", "lastName", "isEnabled"));
    route("DELETE", "/users/{}", r -> remove("user", r));

    route("GET", "/orgs", r -> orgsOf(r.user));
    route("POST", "/orgs", r -> {
      r.need("name");
      Map<String, Object> org = insert("org", "name", r.text("name"), "slug",
          slug(r.text("name")), "description", r.text("description"), "domain",
          r.text("domain"), "website", r.text("website"), "isAllowedForBeta", false);
      insert("member", "orgId", org.get("id"), "userId", r.user, "role", "admin",
          "isEnabled", true);
      return org;
    });
    route("GET", "/orgs/{}", r -> get("org", r.values.get(0)));
    route("PATCH", "/orgs/{}", r -> update(get("org", r.values.get(0)), r,
        "name", "description", "domain", "website", "isAllowedForBeta"));
    route("DELETE", "/orgs/{}", r -> remove("org", r));
    route("GET", "/orgs/{}/apis", r -> {
      get("org", r.values.get(0));
      return where("api", a -> is(a.get("orgId"), r.id(0)));
    });
    route("GET", "/orgs/{}/payments", r -> {
      get("org", r.values.get(0));
      Map<String, Object> reply = new LinkedHashMap<>();
      reply.put("orgId", r.id(0));
      reply.put("payments", List.of());
      return reply;
    });
    route("GET", "/orgs/{}/artifacts", r -> {
      get("org", r.values.get(0));
      List<Long> apis = apisOfOrg(r.id(0));
      return where("artifact", a -> apis.contains(artifactApi(a))).stream()
          .map(this::artifact).collect(Collectors.toList());
    });
    route("GET", "/orgs/{}/docs", r -> {
      get("org", r.values.get(0));
      List<Long> apis = apisOfOrg(r.id(0));
      return where("doc", d -> apis.contains(d.get("apiId")));
    });

    route("GET", "/orgs/{}/members", r -> {
      get("org", r.values.get(0));
      return where("member", m -> is(m.get("orgId"), r.id(0)));
    });
    route("POST", "/orgs/{}/members", r -> {
      r.need("role", "userId");
      get("org", r.values.get(0));
      get("user", r.body.get("userId"));
      return insert("member", "orgId", r.id(0), "userId", toId(r.body.get("userId").toString()),
          "role", r.role(), "isEnabled", true);
    });
    route("PATCH", "/orgs/{}/members/{}", r -> {
      r.need("role");
      Map<String, Object> member = get("member", r.values.get(1));
      if (!is(member.get("orgId"), r.id(0))) {
        throw new Fail(404, "no such member of org " + r.id(0) + ": " + r.id(1));
      }
      member.put("role", r.role());
      return update(member, r);
    });
    route("DELETE", "/orgs/{}/members/{}", r -> {
      if (!is(get("member", r.values.get(1)).get("orgId"), r.id(0))) {
        throw new Fail(404, "no such member of org " + r.id(0) + ": " + r.id(1));
      }
      return remove("member", r);
    });
    route("POST", "/orgs/{}/members/enable", r -> setMembersEnabled(r, true));
    route("POST", "/orgs/{}/members/disable", r -> setMembersEnabled(r, false));

    route("GET", "/apis", r -> {
      long org = r.queryId("organisationId");
      return where("api", a -> is(a.get("orgId"), org));
    });
    route("POST", "/apis", r -> {
      r.need("name", "orgId");
      get("org", r.body.get("orgId"));
      return insert("api", "name", r.text("name"), "slug", slug(r.text("name")), "version",
          r.text("version"), "orgId", toId(r.body.get("orgId").toString()));
    });
    route("GET", "/apis/{}", r -> get("api", r.values.get(0)));
    route("PATCH", "/apis/{}", r -> update(get("api", r.values.get(0)), r, "name", "version"));
    route("DELETE", "/apis/{}", r -> remove("api", r));
    route("GET", "/apis/{}/members", r -> where("member",
        m -> is(m.get("orgId"), toId(get("api", r.values.get(0)).get("orgId").toString()))));
    route("GET", "/apis/{}/sdks", r -> {
      get("api", r.values.get(0));
      return where("sdk", s -> is(sdkApi(s), r.id(0)));
    });
    route("GET", "/apis/{}/docs", r -> {
      get("api", r.values.get(0));
      return where("doc", d -> is(d.get("apiId"), r.id(0)));
    });
    route("GET", "/apis/{}/builds", r -> {
      get("api", r.values.get(0));
      return where("build", b -> is(b.get("apiId"), r.id(0)));
    });
    route("GET", "/apis/org/{}/api/{}", r -> List.of(apiBySlugs(r)));

    route("GET", "/artifacts", r -> {
      List<Long> apis = apisOfOrg(r.queryId("organisationId"));
      return where("artifact", a -> apis.contains(artifactApi(a))).stream()
          .map(this::artifact).collect(Collectors.toList());
    });
    route("POST", "/artifacts", r -> {
      r.need("artifactType", "bucketKey", "bucketName", "buildId");
      get("build", r.body.get("buildId"));
      return insert("artifact", "artifactType", r.text("artifactType"), "artifactUrl",
          "https://" + r.text("bucketName") + "/" + r.text("bucketKey"), "buildId",
          toId(r.body.get("buildId").toString()), "status", "created");
    });
    route("GET", "/artifacts/{}", r -> artifact(get("artifact", r.values.get(0))));
    route("DELETE", "/artifacts/{}", r -> remove("artifact", r));

    route("POST", "/builds/sdk", r -> {
      r.need("apiName", "apiVersion", "deliveryMethods", "languages", "sdkName", "sdkVersion",
          "spec");
      Object api = where("api", a -> a.get("name").equals(r.text("apiName"))
          && r.text("apiVersion").equals(a.get("version"))).stream().findFirst()
          .map(a -> a.get("id")).orElse(null);
      return insert("build", "apiId", api, "status", "pending");
    });
    route("POST", "/builds/doc", r -> {
      r.need("apiId", "openApiUrl");
      return docBuild(r.body.get("apiId"));
    });
    route("GET", "/builds", r -> {
      long api = r.queryId("apiId");
      return where("build", b -> is(b.get("apiId"), api));
    });
    route("GET", "/builds/{}", r -> get("build", r.values.get(0)));

    route("GET", "/docs/approved/org/{}/api/{}", r -> {
      Object approved = apiBySlugs(r).get("approvedDocId");
      if (approved == null) {
        throw new Fail(404, "no approved doc for api: " + r.values.get(1));
      }
      return get("doc", approved);
    });
    route("GET", "/docs/approved-all/org/{}/api/{}", this::approvedDocs);
    route("GET", "/docs", r -> {
      long api = r.queryId("apiId");
      return page(where("doc", d -> is(d.get("apiId"), api)), r);
    });
    route("POST", "/docs", r -> {
      r.need("apiId", "artifactId", "fileLocation", "previewSlug", "version");
      get("artifact", r.body.get("artifactId"));
      Map<String, Object> build = docBuild(r.body.get("apiId"));
      insert("doc", "apiId", build.get("apiId"), "artifactId",
          toId(r.body.get("artifactId").toString()), "fileLocation", r.text("fileLocation"),
          "previewSlug", r.text("previewSlug"), "previewUrl", "/previews/" + r.text("previewSlug"),
          "version", r.text("version"));
      Map<String, Object> reply = new LinkedHashMap<>();
      reply.put("buildId", build.get("id"));
      reply.put("status", build.get("status"));
      return reply;
    });
    route("POST", "/docs/{}/approve", r -> {
      Map<String, Object> doc = get("doc", r.values.get(0));
      get("api", doc.get("apiId")).put("approvedDocId", doc.get("id"));
      doc.put("approvedDocUrl", doc.get("fileLocation"));
      return doc;
    });
    route("GET", "/docs/{}", r -> get("doc", r.values.get(0)));
    route("PATCH", "/docs/{}", r -> update(get("doc", r.values.get(0)), r,
        "fileLocation", "version"));
    route("DELETE", "/docs/{}", r -> {
      Map<String, Object> doc = get("doc", r.values.get(0));
      remove("doc", r);
      return doc;
    });

    route("POST", "/events", r -> {
      r.need("name");
      events.add(r.body);
      return "Tracked " + r.text("name");
    });

    route("GET", "/sdks", r -> {
      long api = r.queryId("apiId");
      return page(where("sdk", s -> is(sdkApi(s), api)), r);
    });
    route("POST", "/sdks", r -> {
      r.need("artifactId", "fileLocation", "language", "version");
      get("artifact", r.body.get("artifactId"));
      return insert("sdk", "artifactId", toId(r.body.get("artifactId").toString()),
          "fileLocation", r.text("fileLocation"), "language", r.text("language"),
          "version", r.text("version"));
    });
    route("GET", "/sdks/{}", r -> get("sdk", r.values.get(0)));
    route("DELETE", "/sdks/{}", r -> remove("sdk", r));

    route("GET", "/tokens", r -> {
      long user = r.queryId("userId");
      List<Map<String, Object>> mine = where("token", t -> is(t.get("_userId"), user));
      if (mine.isEmpty()) {
        throw new Fail(404, "no token for user: " + user);
      }
      return mine.get(mine.size() - 1);
    });
    route("POST", "/tokens", r -> {
      r.need("name", "scope");
      List<Object> scopes = new ArrayList<>();
      for (Object scope : (List<?>) r.body.get("scope")) {
        scopes.add(Map.of("name", scope));
      }
      Map<String, Object> token = insert("token", "name", r.text("name"), "scope", scopes,
          "expiresAt", Instant.now().plus(365, ChronoUnit.DAYS).toString(), "_userId", r.user,
          "_token", UUID.randomUUID().toString());
      Map<String, Object> reply = new LinkedHashMap<>();
      reply.put("id", token.get("id"));
      reply.put("name", token.get("name"));
      reply.put("token", token.get("_token"));
      reply.put("expiresAt", token.get("expiresAt"));
      return reply;
    });
    route("GET", "/tokens/{}", r -> get("token", r.values.get(0)));
    route("DELETE", "/tokens/{}", r -> remove("token", r));
  }

  /** The user a request is made by: its bearer token's, or its API key's, else null. */
  private Long caller(HttpExchange exchange) {
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    if (auth != null && auth.startsWith("Bearer ") && accessTokens.containsKey(auth.substring(7))) {
      return accessTokens.get(auth.substring(7));
    }
    String key = exchange.getRequestHeaders().getFirst("X-API-KEY");
    return where("token", t -> t.get("_token").equals(key)).stream().findFirst()
        .map(t -> toId(t.get("_userId").toString())).orElse(null);
  }

  /** Copies a reply without the keys that start with "_". */
  private static Object visible(Object value) {
    if (value instanceof Map) {
      Map<String, Object> copy = new LinkedHashMap<>();
      ((Map<?, ?>) value).forEach((k, v) -> {
        if (!k.toString().startsWith("_")) {
          copy.put(k.toString(), visible(v));
        }
      });
      return copy;
    }
    if (value instanceof List) {
      return ((List<?>) value).stream().map(StandInServer::visible).collect(Collectors.toList());
    }
    return value;
  }

  private void handle(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath();
    int status = 200;
    Object reply;
    try {
      Req r = new Req();
      Route route = match(method, path.substring(1).split("/"), r);
      String raw = exchange.getRequestURI().getRawQuery();
      for (String pair : raw == null ? new String[0] : raw.split("&")) {
        String[] kv = pair.split("=", 2);
        r.query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
      }
      byte[] body = exchange.getRequestBody().readAllBytes();
      if (body.length > 0) {
        try {
          r.body = JSON.readValue(body, new TypeReference<Map<String, Object>>() {});
        } catch (IOException e) {
          throw new Fail(400, "body is not a JSON object");
        }
      }
      r.user = caller(exchange);
      boolean open = path.equals("/health") || (path.startsWith("/auth/")
          && !path.equals("/auth/logout") && !path.equals("/auth/change-password"));
      if (!open && (r.user == null || !table("user").containsKey(r.user))) {
        throw new Fail(401, "unauthorized");
      }
      reply = route.answer.apply(r);
    } catch (Fail e) {
      status = e.status;
      reply = e.getMessage();
    } catch (RuntimeException e) {
      status = 400;
      reply = "bad request: " + e;
    }
    byte[] out = reply instanceof String ? ((String) reply).getBytes(StandardCharsets.UTF_8)
        : JSON.writeValueAsBytes(visible(reply));
    exchange.getResponseHeaders().set("Content-Type",
        reply instanceof String ? "text/plain; charset=utf-8" : "application/json");
    exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
    exchange.getResponseBody().write(out);
    exchange.close();
    System.out.println(method + " " + exchange.getRequestURI() + " -> " + status);
  }

  private Route match(String method, String[] path, Req r) {
    for (Route route : routes) {
      if (route.method.equals(method) && route.path.length == path.length) {
        List<String> values = new ArrayList<>();
        boolean same = true;
        for (int i = 0; i < path.length && same; i++) {
          if (route.path[i].equals("{}")) {
            values.add(URLDecoder.decode(path[i], StandardCharsets.UTF_8));
          } else {
            same = route.path[i].equals(path[i]);
          }
        }
        if (same) {
          r.values = values;
          return route;
        }
      }
    }
    throw new Fail(404, "no such endpoint: " + method + " " + String.join("/", path));
  }
}
