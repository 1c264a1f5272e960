package io.github.telrotia.exceptions;

/**
 * Thrown when a call to the service fails or a model does not validate. It is unchecked, so it can
 * leave the lambdas of the models' builders.
 */
public class ApiException extends RuntimeException {

  /**
   * Used for a model that does not validate and for a reply whose status is not 2xx.
   */
  public ApiException(String message) {
    super(message);
  }

  /**
   * Keeps the I/O or JSON failure as the cause.
   */
  public ApiException(String message, Throwable cause) {
    super(message, cause);
  }
}
