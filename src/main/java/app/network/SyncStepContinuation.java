/*
 * Keeps the suspended state of ResultCache.fetchWithCache as a Kotlin coroutine frame; resuming
 * saves the delivered value, flags label and re-enters that method with this frame.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStepContinuation extends ContinuationImpl {

    public final ResultCache resultCache;

    public int label;

    public Object result;

    /**
     * Both text fields are untouched here; they persist between resumes because the same frame
     * object is passed back.
     */
    public String firstText;

    public String secondText;

    public SyncStepContinuation(ResultCache resultCache, Continuation continuation) {
        super(continuation);
        this.resultCache = resultCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.resultCache.fetchWithCache(null, null, this);
    }
}
