/*
 * Holder with a final field that returns the ErrorInfo it was built with, null included.
 */
package app.error;

public final class ErrorHolder implements ErrorSource {

    public final ErrorInfo error;

    public ErrorHolder(ErrorInfo errorInfo) {
        this.error = errorInfo;
    }

    @Override
    public final ErrorInfo getError() {
        return this.error;
    }
}
