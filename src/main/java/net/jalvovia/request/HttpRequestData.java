package net.jalvovia.request;

import io.ktor.client.request.HttpRequestBuilder;

import io.ktor.client.call.HttpClientCall;

import io.ktor.http.Headers;
import http.Headers2;
import http.Transaction;

import support.Continuation3;

import util.Attributes;

/**
 * Request snapshot built from a RequestBuilder. The constructor takes the builder's method, url,
 * headers and attributes references as they are at that moment, so later reassigning those builder
 * fields does not reach this object.
 */
public final class HttpRequestData implements HttpRequest2 {
    public final Attributes attributes;
    public final HttpClientCall client;
    public final Headers headers;
    public final Headers2 method;
    public final Transaction url;

    public HttpRequestData(HttpClientCall client, HttpRequestBuilder requestBuilder) {
        this.client = client;
        // Each cast throws ClassCastException if the builder field holds a different type.
        this.method = (Headers2) requestBuilder.method;
        this.url = (Transaction) requestBuilder.url;
        this.headers = (Headers) requestBuilder.headers;
        this.attributes = (Attributes) requestBuilder.attributes;
    }

    @Override
    public final Continuation3 getCoroutineContext() {
        // Same result as the interface default: the request uses the coroutine context of its
        // client call.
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
    public final Headers2 getMethod() {
        return this.method;
    }

    @Override
    public final Transaction getUrl() {
        return this.url;
    }
}
