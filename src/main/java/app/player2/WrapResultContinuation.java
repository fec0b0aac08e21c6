/*
 * When resumed, stores the incoming value, flags label and calls ChannelRepository.fetchChannels
 * with itself. A finished value is boxed in kotlin.Result, while the suspension marker passes
 * through.
 */
package app.player2;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WrapResultContinuation extends ContinuationImpl {
    public final ChannelRepository owner;
    public Object result;
    public int label;

    public WrapResultContinuation(ChannelRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sign bit set, low bits kept, e.g. label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Serializable channels = owner.fetchChannels(this);
        // Only the suspension marker is returned bare, so the caller can tell suspension apart
        // from a finished channel result.
        return channels == CoroutineSingletons.COROUTINE_SUSPENDED ? channels : new Result(channels);
    }
}
