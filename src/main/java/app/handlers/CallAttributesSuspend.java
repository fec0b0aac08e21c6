package app.handlers;

public final class CallAttributesSuspend extends O1.j implements V1.m_2 {

    public Object call;

    @Override
    public final M1.e create(Object obj, M1.e continuation) {
        // Arity 2 matches invoke's two arguments; each invoke gets its own instance.
        CallAttributesSuspend callAttributesSuspend = new CallAttributesSuspend(2, continuation);
        callAttributesSuspend.call = obj;
        return callAttributesSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((CallAttributesSuspend) create((a1.h) obj, (M1.e) obj2)).invokeSuspend(I1.C_2.a);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a1.h clientCall = (a1.h) this.call;
        N1.a_2 coroutineSingletons = N1.a_2.COROUTINE_SUSPENDED;
        n4.b_2.S(obj);
        // Looks up callKey in the attributes reached through the call and passes the value on
        // unchecked.
        com.google.android.gms.internal.measurement.a_2.o(clientCall.t().c().getAttributes().d(RequestAttributes.callKey));
        return null;
    }

    public CallAttributesSuspend(int i, M1.e continuation) {
        super(i, continuation);
    }
}
