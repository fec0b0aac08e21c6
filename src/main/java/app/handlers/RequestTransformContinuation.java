/*
 * Continuation state for ChainedTransformer.transform. It keeps the transformer and the last
 * resumed value, and on resume it calls transform on that same transformer with a null request and
 * itself.
 */
package app.handlers;

public final class RequestTransformContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final ChainedTransformer transform;
    public Object value;

    public RequestTransformContinuation(ChainedTransformer transformer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.transform = transformer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.transform.transform(null, this);
    }
}
