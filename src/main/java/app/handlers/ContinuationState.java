package app.handlers;

public final class ContinuationState extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;

    public ContinuationState(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The call's result, or its suspension marker, is passed back to the caller.
        return TrackHandle.getCharset(null, null, null, this);
    }
}
