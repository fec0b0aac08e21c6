package net.jalvovia.request;

import io.ktor.client.call.HttpClientCall;

import kotlinx.coroutines.CoroutineScope;

import http.Headers2;
import io.ktor.http.HttpMessage;
import http.Transaction;

import support.Continuation3;

import util.Attributes;

public interface HttpRequest2 extends HttpMessage, CoroutineScope {

    /**
     * A request has no coroutine context of its own and runs in the context of the client call
     * that created it.
     */
    @Override
    default Continuation3 getCoroutineContext() {
        return getClient().getCoroutineContext();
    }

    Attributes getAttributes();

    HttpClientCall getClient();

    Headers2 getMethod();

    Transaction getUrl();
}
