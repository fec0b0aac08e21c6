/*
 * Continuation state for OffsetBounds.readChannel. It holds the channel, the last result and the
 * label across suspensions, and on resume it calls readChannel again with itself so that the call
 * goes on from the saved label.
 */
package app.handlers;

import io.ktor.utils.io.ByteReadChannel;

public final class BodyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public ByteReadChannel channel;

    public Object result;

    public int label;

    public BodyContinuation(kotlin.coroutines.Continuation continuation) {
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
