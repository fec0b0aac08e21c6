/*
 * Continuation for PlayerViewModel.fetchWeather: when resumed it stores the incoming value, flags
 * label and calls fetchWeather again with a null second argument and itself as the continuation.
 */
package app.player2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume point for PlayerViewModel.fetchWeather; result holds the value it was resumed with.
 */
public final class CollectContinuation extends ContinuationImpl {
    public final PlayerViewModel owner;
    public Object result;
    public int label;

    public CollectContinuation(PlayerViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Setting the sign bit keeps the low bits, so label 1 becomes 0x80000001 and the state
        // number can still be read back by masking that bit off.
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.fetchWeather(owner, null, this);
    }
}
