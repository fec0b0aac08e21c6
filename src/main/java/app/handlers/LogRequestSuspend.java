/*
 * Three-argument suspend lambda that reads the attribute stored under RequestAttributes.builderKey
 * from a request builder and passes it, possibly null, to a_2.o.
 */
package app.handlers;

public final class LogRequestSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    public io.ktor.client.request.HttpRequestBuilder request;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        io.ktor.client.request.HttpRequestBuilder requestBuilder = (io.ktor.client.request.HttpRequestBuilder) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        // Only the first argument, the builder, and the third, the Continuation, are used; the
        // second is ignored. A new instance with arity 3 runs the body at once.
        LogRequestSuspend logRequestSuspend = new LogRequestSuspend(3, continuation);
        logRequestSuspend.request = requestBuilder;
        logRequestSuspend.invokeSuspend(kotlin.Unit.INSTANCE);
        // Returns null, not the body's result.
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        io.ktor.client.request.HttpRequestBuilder requestBuilder = this.request;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        com.google.android.gms.internal.measurement.a_2.o(requestBuilder.getAttributes().getOrNull(RequestAttributes.builderKey));
        return null;
    }

    public LogRequestSuspend(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }
}
