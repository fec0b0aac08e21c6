/*
 * Anything that can report an ErrorInfo through a single getter.
 */
package app.error;

public interface ErrorSource {
    ErrorInfo getError();
}
