/*
 * Two-argument suspend lambda that records a boolean on a request builder under
 * TrackHandle.flagKey, unless the attributes already hold a value there. create binds the builder
 * to a new instance that carries the same flag, and invoke runs that instance's body at once and
 * returns Unit.
 */
package app.handlers;

public final class FlagSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object request;

    public final boolean flag;

    public FlagSuspend(boolean z, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.flag = z;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        FlagSuspend flagSuspend = new FlagSuspend(this.flag, continuation);
        flagSuspend.request = obj;
        return flagSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlagSuspend flagSuspend = (FlagSuspend) create((io.ktor.client.request.HttpRequestBuilder) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        flagSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        io.ktor.client.request.HttpRequestBuilder requestBuilder = (io.ktor.client.request.HttpRequestBuilder) this.request;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean flag = this.flag;
        // computeIfAbsent leaves an existing entry alone: if the key already maps to false, a
        // lambda built with flag true does not change it.
        requestBuilder.getAttributes().computeIfAbsent(TrackHandle.flagKey, () -> Boolean.valueOf(flag));
        return kotlin.Unit.INSTANCE;
    }
}
