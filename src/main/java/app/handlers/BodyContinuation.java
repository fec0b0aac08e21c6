package app.handlers;

import io.ktor.utils.io.s_2;

public final class BodyContinuation extends O1.c {

    public s_2 channel;

    /**
     * Value this continuation resumed with, saved before re-entering readChannel.
     */
    public Object result;

    public int label;

    public BodyContinuation(M1.e continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return OffsetBounds.readChannel(null, this);
    }
}
