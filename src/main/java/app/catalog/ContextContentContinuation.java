/*
 * Keeps the context, content, index and enabled flag of ContentSharer.buildShareIntent across a
 * suspension; on resume the result goes into flag and buildShareIntent runs again with this
 * object.
 */
package app.catalog;

import android.content.Context;

import uy.com.tordevel.cds.models.CdsContent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContentContinuation extends ContinuationImpl {
    public Context context;
    public CdsContent content;
    public Integer index;
    public boolean enabled;
    public Object flag;
    public int resultState;
    public final ContentSharer this$0;

    public ContextContentContinuation(ContentSharer contentSharer, Continuation continuation) {
        super(continuation);
        this.this$0 = contentSharer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.flag = result;
        // Sets the sign bit before re-entry, and re-entry passes nulls and false in place of the
        // saved values.
        this.resultState |= 0x80000000;
        return this.this$0.buildShareIntent(null, null, false, null, this);
    }
}
