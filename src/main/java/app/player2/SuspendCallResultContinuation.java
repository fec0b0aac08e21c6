/*
 * When resumed, stores the incoming value, flags label and re-enters ContentFetcher.fetchContent
 * with a null first argument and itself. The outcome is wrapped in kotlin.Result.
 */
package app.player2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallResultContinuation extends ContinuationImpl {
    public final ContentFetcher owner;
    public Object result;
    public int label;

    public SuspendCallResultContinuation(ContentFetcher owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = owner.fetchContent(null, this);
        // The suspension marker passes through unwrapped; any other value is boxed in a Result, so
        // a caller never mistakes a finished value for suspension.
        return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : new Result(o);
    }
}
