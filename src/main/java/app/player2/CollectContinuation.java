package app.player2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume point for ContentViewModel2.fetchWeather; result holds the value it was resumed with.
 */
public final class CollectContinuation extends ContinuationImpl {
    public final ContentViewModel2 owner;
    public Object result;
    public int label;

    public CollectContinuation(ContentViewModel2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is forced on; the low bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return ContentViewModel2.fetchWeather(owner, null, this);
    }
}
