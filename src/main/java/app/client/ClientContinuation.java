package app.client;

public final class ClientContinuation extends O1.c {
    public int state;
    public D2.d builder;
    public final c1.d client;
    public Object result;

    public ClientContinuation(d1.d engine, M1.e continuation) {
        super(continuation);
        this.client = engine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit before re-entering z(). The cast always holds because the constructor
        // takes a d1.d.
        this.state |= Integer.MIN_VALUE;
        return c1.d.z((d1.d) this.client, null, this);
    }
}
