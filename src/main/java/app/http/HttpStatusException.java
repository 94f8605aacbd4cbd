/*
 * An IOException that carries the HTTP status code of a failed request and appends it to the
 * message, e.g. "Http request failed, status code: 404".
 */
package app.http;

import java.io.IOException;

public final class HttpStatusException extends IOException {
  private final int statusCode;

  public HttpStatusException(int statusCode) {
    this("Http request failed", statusCode);
  }

  public HttpStatusException(String message, int statusCode) {
    this(message, statusCode, null);
  }

  public HttpStatusException(String message, int statusCode, Throwable cause) {
    super(message + ", status code: " + statusCode, cause);
    this.statusCode = statusCode;
  }
}
