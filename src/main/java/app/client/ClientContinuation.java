package app.client;

public final class ClientContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public io.ktor.client.request.HttpRequestData builder;
    public final io.ktor.client.engine.HttpClientEngine client;
    public Object result;

    public ClientContinuation(io.ktor.client.engine.android.AndroidClientEngine engine, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.client = engine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit before re-entering z(). The cast always holds because the constructor
        // takes an AndroidClientEngine.
        this.state |= Integer.MIN_VALUE;
        // executeWithinCallContext is private in ktor; its JVM entry is the DefaultImpls accessor.
        return io.ktor.client.engine.HttpClientEngine.DefaultImpls.access$executeWithinCallContext((io.ktor.client.engine.android.AndroidClientEngine) this.client, null, this);
    }
}
