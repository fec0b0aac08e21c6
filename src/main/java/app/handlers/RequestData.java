/*
 * Read-only HttpRequest view taken from a request builder. It holds the method, the built Url, the
 * builder's own Attributes object and headers built from the builder. It has no call attached, so
 * getCall always throws.
 */
package app.handlers;

public final class RequestData implements io.ktor.client.request.HttpRequest {
    public final io.ktor.util.Attributes attributes;
    public final io.ktor.http.HttpMethod method;
    public final io.ktor.http.HeadersImpl headers;
    public final io.ktor.http.Url url;

    public RequestData(io.ktor.client.request.HttpRequestBuilder requestBuilder) {
        this.method = requestBuilder.getMethod();
        this.url = requestBuilder.getUrl().build();
        // The Attributes object is shared rather than copied, so later puts on the builder's
        // attributes also show up here.
        this.attributes = requestBuilder.getAttributes();
        io.ktor.http.HeadersBuilder headersBuilder = requestBuilder.getHeaders();
        // Calling getClass throws NullPointerException early if the headers builder is null.
        headersBuilder.getClass();
        // The builder's values map is protected; build() wraps that same map in a HeadersImpl.
        this.headers = (io.ktor.http.HeadersImpl) headersBuilder.build();
    }

    @Override
    public final io.ktor.util.Attributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final io.ktor.http.Headers getHeaders() {
        return this.headers;
    }

    @Override
    public final io.ktor.http.HttpMethod getMethod() {
        return this.method;
    }

    @Override
    public final io.ktor.http.Url getUrl() {
        return this.url;
    }

    @Override
    public final io.ktor.client.call.HttpClientCall getCall() {
        throw new IllegalStateException("Call is not initialized".toString());
    }
}
