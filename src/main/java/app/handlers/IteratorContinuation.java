/*
 * Continuation state for TrackHandle.runAll. It keeps an iterator, the response, an index and the
 * last result, so that runAll can continue its loop from where it suspended when it is called
 * again with this object.
 */
package app.handlers;

import java.util.Iterator;

public final class IteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Iterator iterator;

    public io.ktor.client.statement.HttpResponse call;

    public Object result;
    public int index;
    public int label;

    public IteratorContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return TrackHandle.runAll(null, null, this);
    }
}
