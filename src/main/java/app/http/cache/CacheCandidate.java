/*
 * Immutable pair of an OkHttp request and its ExecutionState, exposed as first and second.
 */
package app.http.cache;

import okhttp3.Request;

public final class CacheCandidate {
    public final Request first;
    public final ExecutionState second;

    public CacheCandidate(Request request, ExecutionState requestResult2) {
        this.first = request;
        this.second = requestResult2;
    }
}
