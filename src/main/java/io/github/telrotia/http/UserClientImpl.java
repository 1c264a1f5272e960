/*
 * Maps the /users operations onto HttpService calls; USER serves every method that reads one user,
 * and remove returns the reply text.
 */
package io.github.telrotia.http;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.models.ApiResponse;
import io.github.telrotia.models.CreateUserRequest;
import io.github.telrotia.models.EditUserRequest;
import io.github.telrotia.models.UserResponse;

import java.util.List;

/**
 * Calls the service's /users endpoints.
 */
public class UserClientImpl implements UserClient {

  private static final TypeReference<UserResponse> USER = new TypeReference<UserResponse>() {};

  private final HttpService http;

  public UserClientImpl(HttpService http) {
    this.http = http;
  }

  @Override
  public UserResponse getCurrentUser() {
    // "me" is a literal segment, not a placeholder, so this call sends no id; getById is the form
    // that names a user.
    return http.call("GET", "/users/me").send(USER);
  }

  @Override
  public List<ApiResponse> getUserApis() {
    return http.call("GET", "/users/me/apis").send(new TypeReference<List<ApiResponse>>() {});
  }

  @Override
  public UserResponse create(CreateUserRequest requestBody) {
    return http.call("POST", "/users").body(requestBody).send(USER);
  }

  @Override
  public UserResponse getById(float userId) {
    return http.call("GET", "/users/{userId}", userId).send(USER);
  }

  @Override
  public UserResponse update(EditUserRequest requestBody, float userId) {
    // The path id picks the user and the JSON body carries the EditUserRequest; a body Jackson
    // cannot write throws ApiException before anything is sent.
    return http.call("PATCH", "/users/{userId}", userId).body(requestBody).send(USER);
  }

  @Override
  public String remove(float userId) {
    return http.call("DELETE", "/users/{userId}", userId).send();
  }
}
