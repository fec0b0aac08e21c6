package app.handlers;

public final class FlagSuspend extends O1.j implements V1.m_2 {

    public Object request;

    public final boolean flag;

    public FlagSuspend(boolean z, M1.e continuation) {
        super(2, continuation);
        this.flag = z;
    }

    @Override
    public final M1.e create(Object obj, M1.e continuation) {
        // Each invocation gets its own instance carrying the same flag.
        FlagSuspend flagSuspend = new FlagSuspend(this.flag, continuation);
        flagSuspend.request = obj;
        return flagSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlagSuspend flagSuspend = (FlagSuspend) create((j1.c) obj, (M1.e) obj2);
        I1.C_2 unit = I1.C_2.a;
        // Whatever invokeSuspend returns is dropped; invoke always returns Unit.
        flagSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j1.c requestBuilder = (j1.c) this.request;
        N1.a_2 coroutineSingletons = N1.a_2.COROUTINE_SUSPENDED;
        n4.b_2.S(obj);
        // Copied to a local so the lambda captures the value, not this instance.
        boolean flag = this.flag;
        requestBuilder.f.a(TrackHandle.flagKey, () -> Boolean.valueOf(flag));
        return I1.C_2.a;
    }
}
