/*
 * Suspend-style transform of a request builder that takes an explicit Continuation.
 */
package app.handlers;

public interface RequestTransformer {
    Object transform(io.ktor.client.request.HttpRequestBuilder request, kotlin.coroutines.Continuation continuation);
}
