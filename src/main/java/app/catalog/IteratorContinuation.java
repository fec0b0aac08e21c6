package app.catalog;

import java.util.Iterator;

import app.coroutines.core.Continuation2;
import app.coroutines.impl.BaseContinuation;

public final class IteratorContinuation extends BaseContinuation {
    public Iterator iterator;
    public int index;
    public Object result;
    public int resultState;
    public final PackageCatalog this$0;

    public IteratorContinuation(PackageCatalog packageCatalog, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = packageCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the top bit of resultState, then re-enters
        // loadPackages with this object as its state.
        this.resultState |= 0x80000000;
        return this.this$0.loadPackages(null, this);
    }
}
