/*
 * When resumed, stores the incoming value, flags label and calls ChannelRepository.loadChannels
 * again with a null first argument and itself as the continuation.
 */
package app.player2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public final ChannelRepository owner;
    public Object result;
    public int label;

    public SuspendCallContinuation(ChannelRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) throws Exception {
        this.result = o;
        // The sign bit is set and the low bits are kept, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return owner.loadChannels(null, this);
    }
}
