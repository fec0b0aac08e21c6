/*
 * Read-only view of an outgoing HTTP request that is also a coroutine scope. By default its
 * coroutine context is the client call's, so work launched on the request is tied to that call.
 */
package net.jalvovia.request;

import io.ktor.client.call.HttpClientCall;

import kotlinx.coroutines.CoroutineScope;

import io.ktor.http.HttpMethod;
import io.ktor.http.HttpMessage;
import io.ktor.http.Url;

import kotlin.coroutines.CoroutineContext;

import io.ktor.util.Attributes;

public interface HttpRequest extends HttpMessage, CoroutineScope {

    @Override
    default CoroutineContext getCoroutineContext() {
        return getClient().getCoroutineContext();
    }

    Attributes getAttributes();

    HttpClientCall getClient();

    HttpMethod getMethod();

    Url getUrl();
}
