/*
 * Continuation for the suspending HttpRequestKt.call: its fields keep that function's values
 * across suspension, and invokeSuspend resumes it.
 */
package app.continuation;

import app.handlers.RequestHandler;
import app.response.ApiResponse2;
import app.state.SlotState;

public final class CallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SlotState lock;
    public RequestHandler client;
    public int flags;
    public int depth;
    public int size;
    public SlotState listener;
    public SlotState state;
    public ApiResponse2 request;
    public int start;
    public int mark;
    public int count;
    public int index;
    public int offset;
    public Object result;
    public int stateBits;
    public int limit;
    public SlotState mutex;
    public int end;

    public CallContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object parameter) {
        this.result = parameter;
        // The sign bit of stateBits is set before re-entry; call then gets null for its first two
        // arguments and this object as its continuation, with result holding the resumed value.
        this.stateBits |= Integer.MIN_VALUE;
        return HttpRequestKt.call(null, null, this);
    }
}
