/*
 * Concrete HttpRequest that reads method, url, headers and attributes out of an HttpRequestBuilder
 * once, at construction, and returns those stored references from its getters.
 */
package net.jalvovia.request;

import io.ktor.client.request.HttpRequestBuilder;

import io.ktor.client.call.HttpClientCall;

import io.ktor.http.Headers;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;

import kotlin.coroutines.CoroutineContext;

import io.ktor.util.Attributes;

public final class HttpRequestData implements HttpRequest {
    public final Attributes attributes;
    public final HttpClientCall client;
    public final Headers headers;
    public final HttpMethod method;
    public final Url url;

    public HttpRequestData(HttpClientCall client, HttpRequestBuilder requestBuilder) {
        this.client = client;
        // Each builder field is cast to its interface type here; a builder field holding another
        // type makes the constructor throw ClassCastException.
        this.method = (HttpMethod) requestBuilder.method;
        this.url = (Url) requestBuilder.url;
        this.headers = (Headers) requestBuilder.headers;
        this.attributes = (Attributes) requestBuilder.attributes;
    }

    /**
     * Gives the same result as the interface default, read from the stored client call.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.client.getCoroutineContext();
    }

    @Override
    public final Attributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final HttpClientCall getClient() {
        return this.client;
    }

    @Override
    public final Headers getHeaders() {
        return this.headers;
    }

    @Override
    public final HttpMethod getMethod() {
        return this.method;
    }

    @Override
    public final Url getUrl() {
        return this.url;
    }
}
