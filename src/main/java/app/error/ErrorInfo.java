/*
 * Error description read as a numeric code plus a message text.
 */
package app.error;

public interface ErrorInfo {
    int getErrorCode();
    String getMessage();
}
