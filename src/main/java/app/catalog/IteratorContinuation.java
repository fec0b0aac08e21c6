/*
 * Keeps the iterator and index of PackageCatalog.loadPackages across a suspension; on resume
 * invokeSuspend stores the result and calls loadPackages again with this object.
 */
package app.catalog;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int index;
    public Object result;
    public int resultState;
    public final PackageCatalog this$0;

    public IteratorContinuation(PackageCatalog packageCatalog, Continuation continuation) {
        super(continuation);
        this.this$0 = packageCatalog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit before re-entry, and re-entry passes null in place of the saved
        // values.
        this.resultState |= 0x80000000;
        return this.this$0.loadPackages(null, this);
    }
}
