/*
 * Continuation for the suspending HttpRequestKt.raw, shaped like CallContinuation but with fewer
 * saved fields.
 */
package app.continuation;

import app.handlers.RequestHandler;
import app.response.ApiResponse2;
import app.state.SlotState;

public final class RawContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SlotState lock;
    public RequestHandler mutex;
    public int index;
    public Object result;
    public int stateBits;
    public SlotState state;
    public int start;
    public int limit;
    public int offset;
    public int end;
    public ApiResponse2 request;

    public RawContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object parameter) {
        this.result = parameter;
        // Marks stateBits with the sign bit, then re-enters raw with null arguments and this
        // continuation, with result set to the resumed value.
        this.stateBits |= Integer.MIN_VALUE;
        return HttpRequestKt.raw(null, null, this);
    }
}
