package io.github.telrotia.http;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.models.ApiResponse;
import io.github.telrotia.models.CreateUserRequest;
import io.github.telrotia.models.EditUserRequest;
import io.github.telrotia.models.UserResponse;

import java.util.List;

/**
 * User IDs are floats, and remove returns the server's plain string reply.
 */
public interface UserClient {

  /**
   * Returns the user by the current user.
   *
   * @return UserResponse - A UserResponse.
   * @throws ApiException - see {@link ApiException}
   */
  UserResponse getCurrentUser() throws ApiException;

  /**
   * Returns all apis of a user.
   *
   * @return List<ApiResponse> - a List of ApiResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<ApiResponse> getUserApis() throws ApiException;

  /**
   * Register a new user.
   *
   * @param requestBody The request body of the createUser method.
   * @return UserResponse - A UserResponse.
   * @throws ApiException - see {@link ApiException}
   */
  UserResponse create(CreateUserRequest requestBody) throws ApiException;

  /**
   * Get a user by its ID.
   *
   * @param userId User ID
   * @return UserResponse - A UserResponse.
   * @throws ApiException - see {@link ApiException}
   */
  UserResponse getById(float userId) throws ApiException;

  /**
   * Update a user by its ID.
   *
   * @param requestBody The request body of the editUser method.
   * @param userId User ID
   * @return UserResponse - A UserResponse.
   * @throws ApiException - see {@link ApiException}
   */
  UserResponse update(EditUserRequest requestBody, float userId) throws ApiException;

  /**
   * Remove a user by its ID.
   *
   * @param userId User ID
   * @return String - The string response from the server
   * @throws ApiException - see {@link ApiException}
   */
  String remove(float userId) throws ApiException;
}
