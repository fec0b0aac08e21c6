/*
 * Four-argument suspend lambda that makes sure a request builder carries a count attribute under
 * OffsetBounds.countKey. invoke builds a fresh instance with the same default, binds it to the
 * second argument as the builder and runs its body at once. The body keeps any value already
 * stored and otherwise writes the default.
 */
package app.handlers;

public final class AttributeDefaultSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {

    public io.ktor.client.request.HttpRequestBuilder request;

    public final int defaultValue;

    public AttributeDefaultSuspend(int i, kotlin.coroutines.Continuation continuation) {
        super(4, continuation);
        this.defaultValue = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj4;
        AttributeDefaultSuspend attributeDefaultSuspend = new AttributeDefaultSuspend(this.defaultValue, continuation);
        // Only the second argument is used as the builder; the first and third are ignored, and
        // the fourth must be the Continuation.
        attributeDefaultSuspend.request = (io.ktor.client.request.HttpRequestBuilder) obj2;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        attributeDefaultSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        io.ktor.client.request.HttpRequestBuilder requestBuilder = this.request;
        io.ktor.util.AttributeKey key = OffsetBounds.countKey;
        // Keeps an existing value, otherwise stores the default
        Integer num = (Integer) requestBuilder.getAttributes().getOrNull(key);
        // With nothing stored and defaultValue 3, the key ends up holding 3; with 5 already
        // stored, 5 is written back unchanged.
        requestBuilder.getAttributes().put(key, new Integer(num != null ? num.intValue() : this.defaultValue));
        return kotlin.Unit.INSTANCE;
    }
}
