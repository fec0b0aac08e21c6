/*
 * Keeps the suspended state of ApiRequestRunner.fetchAndMap as a Kotlin coroutine frame; resuming
 * saves the delivered value, flags label and re-enters that method with this frame.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

public final class SyncFunctionContinuation extends ContinuationImpl {

    public final ApiRequestRunner apiRequestRunner;

    public int label;

    public Object result;

    /**
     * Not read or written in this class; it outlives resumes because fetchAndMap gets back the
     * same object.
     */
    public Function1 function;

    public SyncFunctionContinuation(ApiRequestRunner apiRequestRunner, Continuation continuation) {
        super(continuation);
        this.apiRequestRunner = apiRequestRunner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // ContinuationImpl takes a COROUTINE_SUSPENDED return as still waiting and any other value
        // as this frame's completion.
        return this.apiRequestRunner.fetchAndMap(null, this);
    }
}
