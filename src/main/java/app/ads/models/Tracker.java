package app.ads.models;

import app.error.ErrorContext;

public interface Tracker {
    /**
     * Takes the error text and its context along with the continuation argument.
     */
    Object trackError(String str, ErrorContext errorContext, kotlin.coroutines.Continuation continuation);
}
