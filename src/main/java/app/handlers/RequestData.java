package app.handlers;

import java.util.Map;

public final class RequestData implements j1.b_2 {
    public final u1.f attributes;
    public final n1.u_2 method;
    public final n1.q_2 headers;
    public final n1.H_2 url;

    public RequestData(j1.c requestBuilder) {
        this.method = requestBuilder.b;
        this.url = requestBuilder.a.b();
        // Shares the builder's own attributes object rather than a copy.
        this.attributes = requestBuilder.f;
        l2.e0_2 headersBuilder = requestBuilder.c;
        // Fails early with NullPointerException if the builder has no headers builder.
        headersBuilder.getClass();
        this.headers = new n1.q_2((Map) headersBuilder.j);
    }

    @Override
    public final u1.f getAttributes() {
        return this.attributes;
    }

    @Override
    public final n1.o_2 getHeaders() {
        return this.headers;
    }

    @Override
    public final n1.u_2 getMethod() {
        return this.method;
    }

    @Override
    public final n1.H_2 getUrl() {
        return this.url;
    }

    @Override
    public final a1.c t() {
        // Always throws, because this request data has no call attached.
        throw new IllegalStateException("Call is not initialized".toString());
    }
}
