package io.github.telrotia.http.interceptors;

import io.github.telrotia.hooks.model.Hook;
import io.github.telrotia.hooks.model.Request;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Calls the caller's hook before each request, after each response and on each I/O error, and
 * sends the request as the hook left it. With no hook set, requests go as they are.
 */
public class HookInterceptor implements Interceptor {

  /**
   * Null means requests pass untouched.
   */
  private Hook hook;

  public void setHook(Hook hook) {
    this.hook = hook;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    okhttp3.Request original = chain.request();
    // Without a hook, the body is never buffered and nothing is copied.
    if (hook == null) {
      return chain.proceed(original);
    }
    RequestBody body = original.body();
    String text = null;
    // The body is read as UTF-8 text. An empty POST body gives "", not null.
    if (body != null) {
      Buffer buffer = new Buffer();
      body.writeTo(buffer);
      text = buffer.readUtf8();
    }
    Request request = new Request(original.method(), original.url().toString(),
        toMap(original.headers()), text);
    hook.beforeRequest(request);

    // The hook's headers replace all headers. Headers.of rejects a null map and null names or
    // values.
    okhttp3.Request.Builder sent = original.newBuilder()
        .url(request.getUrl())
        .headers(Headers.of(request.getHeaders()));
    // The original content type is kept, and a body the hook adds to a bodyless request gets none.
    // OkHttp's method() refuses a body on GET.
    if (request.getBody() != null) {
      sent.method(original.method(), RequestBody.create(request.getBody(),
          body == null ? null : body.contentType()));
    }
    Response response;
    try {
      response = chain.proceed(sent.build());
    } catch (IOException e) {
      // The hook is told, then the error goes on to HttpService, which turns it into ApiException.
      hook.onError(request, e);
      throw e;
    }
    // peekBody leaves the body unread for the client.
    hook.afterResponse(request, new io.github.telrotia.hooks.model.Response(response.code(),
        toMap(response.headers()), response.peekBody(Long.MAX_VALUE).string()));
    // The client reads this response, not the hook's copy. peekBody holds the whole body in
    // memory.
    return response;
  }

  private static Map<String, String> toMap(Headers headers) {
    // LinkedHashMap keeps the headers' order. A name that appears twice keeps only its last value,
    // as Headers.get answers.
    Map<String, String> map = new LinkedHashMap<>();
    for (String name : headers.names()) {
      map.put(name, headers.get(name));
    }
    return map;
  }
}
