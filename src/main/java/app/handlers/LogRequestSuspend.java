package app.handlers;

public final class LogRequestSuspend extends O1.j implements V1.n_2 {

    public j1.c request;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        j1.c requestBuilder = (j1.c) obj;
        M1.e continuation = (M1.e) obj3;
        // Arity 3 matches the three invoke arguments; only the first and third are used.
        LogRequestSuspend logRequestSuspend = new LogRequestSuspend(3, continuation);
        logRequestSuspend.request = requestBuilder;
        logRequestSuspend.invokeSuspend(I1.C_2.a);
        // Returns null, not Unit.
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j1.c requestBuilder = this.request;
        N1.a_2 coroutineSingletons = N1.a_2.COROUTINE_SUSPENDED;
        n4.b_2.S(obj);
        // The builderKey value, which may be absent, is passed on without a check.
        com.google.android.gms.internal.measurement.a_2.o(requestBuilder.f.d(RequestAttributes.builderKey));
        return null;
    }

    public LogRequestSuspend(int i, M1.e continuation) {
        super(i, continuation);
    }
}
