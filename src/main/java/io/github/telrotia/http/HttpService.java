package io.github.telrotia.http;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.Configuration;
import io.github.telrotia.exceptions.ApiException;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the clients' calls to the service and reads the replies; the one place that does HTTP
 * work for every client.
 */
public class HttpService {

  /**
   * Every model body goes as UTF-8 JSON.
   */
  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  private final OkHttpClient httpClient;
  private final HttpUrl baseUrl;
  private String apiKey;

  public HttpService(OkHttpClient httpClient, String baseUrl) {
    this.httpClient = httpClient;
    // HttpUrl.get throws IllegalArgumentException on a malformed address, so a bad base URL fails
    // when the client is built.
    this.baseUrl = HttpUrl.get(baseUrl);
  }

  /**
   * Null, the starting value, sends no API key header.
   */
  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  /**
   * Starts a call.
   *
   * @param method HTTP method.
   * @param path Path under the base URL; each {name} segment takes the next path value.
   * @param pathValues Values of the path's {name} segments, in order.
   * @return Call - the call, to be given a query, a body and sent.
   */
  Call call(String method, String path, Object... pathValues) {
    HttpUrl.Builder url = baseUrl.newBuilder();
    int next = 0;
    // The path must start with "/", whose first character is dropped before splitting.
    for (String segment : path.substring(1).split("/")) {
      // A placeholder is known only by its leading "{". Its name is ignored and values are taken
      // in order. Too few values throw ArrayIndexOutOfBoundsException, and extra values are
      // ignored.
      url.addPathSegment(segment.startsWith("{")
          ? ParameterConverter.toQueryParameterValue(pathValues[next++]) : segment);
    }
    return new Call(method, url);
  }

  /**
   * One call to the service.
   */
  class Call {

    private final String method;
    private final HttpUrl.Builder url;
    private RequestBody body;

    Call(String method, HttpUrl.Builder url) {
      this.method = method;
      this.url = url;
      // OkHttp wants a body on every POST, even one that sends nothing.
      this.body = method.equals("POST") ? RequestBody.create(new byte[0]) : null;
    }

    Call query(String name, Object value) {
      // Each call adds a parameter, so repeating a name sends it twice.
      url.addQueryParameter(name, ParameterConverter.toQueryParameterValue(value));
      return this;
    }

    Call body(Object model) {
      // Replaces the empty POST body. PATCH calls must call this, because OkHttp rejects a PATCH
      // without a body.
      body = RequestBody.create(ModelConverter.modelToJson(model), JSON);
      return this;
    }

    <T> T send(TypeReference<T> type) {
      return ModelConverter.jsonToModel(send(), type);
    }

    /**
     * Sends the call.
     *
     * @return String - the reply's text.
     * @throws ApiException - when the call fails or the reply is not 2xx.
     */
    String send() {
      // header() replaces any earlier value of the same name.
      Request.Builder request = new Request.Builder()
          .url(url.build())
          .method(method, body)
          .header("User-Agent", Configuration.USER_AGENT);
      if (apiKey != null) {
        request.header(Configuration.DEFAULT_API_KEY_HEADER, apiKey);
      }
      // try-with-resources closes the response on every path.
      try (Response response = httpClient.newCall(request.build()).execute()) {
        // The text is read before the status check, so a failure message carries the service's
        // reply.
        String text = response.body().string();
        if (!response.isSuccessful()) {
          throw new ApiException(
              method + " " + url + " failed with status " + response.code() + ": " + text);
        }
        return text;
      } catch (IOException e) {
        // This also covers I/O errors thrown by the interceptors, which are rethrown unchanged.
        throw new ApiException(method + " " + url + " failed: " + e.getMessage(), e);
      }
    }
  }
}
