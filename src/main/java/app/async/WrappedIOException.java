/*
 * Lets an IOException pass where only unchecked exceptions can be thrown, keeping it in both cause
 * and error.
 */
package app.async;

import java.io.IOException;

/** Unchecked wrapper around an IOException. */
public final class WrappedIOException extends RuntimeException {
  public final IOException cause;
  public IOException error;
  public WrappedIOException(IOException cause) {
    super(cause);
    this.cause = cause;
    this.error = cause;
  }
}
