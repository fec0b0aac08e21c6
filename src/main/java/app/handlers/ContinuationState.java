package app.handlers;

public final class ContinuationState extends O1.c {

    public Object result;
    public int label;

    public ContinuationState(M1.e continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The call's result is discarded; resuming always yields I1.C_2.a.
        TrackHandle.getCharset(null, null, null, this);
        return I1.C_2.a;
    }
}
