/*
 * Two-argument suspend lambda run against an HttpResponse. It reads the request attribute stored
 * under RequestAttributes.callKey through the response's call and hands that value, possibly null,
 * to a_2.o. invoke creates a fresh instance bound to the response, runs its body straight away and
 * returns null rather than Unit.
 */
package app.handlers;

public final class CallAttributesSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object call;

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Passes arity 2 to the base class and copies the response into the new instance, so this
        // instance's own call field is left as it was.
        CallAttributesSuspend callAttributesSuspend = new CallAttributesSuspend(2, continuation);
        callAttributesSuspend.call = obj;
        return callAttributesSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((CallAttributesSuspend) create((io.ktor.client.statement.HttpResponse) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        io.ktor.client.statement.HttpResponse clientCall = (io.ktor.client.statement.HttpResponse) this.call;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        com.google.android.gms.internal.measurement.a_2.o(clientCall.getCall().getRequest().getAttributes().getOrNull(RequestAttributes.callKey));
        return null;
    }

    public CallAttributesSuspend(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }
}
