/*
 * Keeps the content and flags of PackageCatalog.subscriptionPrice across a suspension; on resume
 * invokeSuspend stores the result and calls subscriptionPrice again with this object.
 */
package app.catalog;

import uy.com.tordevel.cds.models.CdsContent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentStateContinuation extends ContinuationImpl {
    public CdsContent content;
    public boolean forceRefresh;
    public boolean includeLive;
    public Object result;
    public int resultState;
    public final PackageCatalog this$0;

    public ContentStateContinuation(PackageCatalog packageCatalog, Continuation continuation) {
        super(continuation);
        this.this$0 = packageCatalog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit before re-entry, and re-entry passes null and false in place of the
        // saved values.
        this.resultState |= 0x80000000;
        return this.this$0.subscriptionPrice(null, false, false, this);
    }
}
