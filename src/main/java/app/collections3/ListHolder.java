/*
 * Wraps a ValueList and answers emptiness and iteration from it.
 */
package app.collections3;

import java.util.Iterator;

import app.callbacks2.SequenceMarker;

public abstract class ListHolder implements Iterable, SequenceMarker {

    /**
     * This must be assigned before isEmpty or iterator runs; while it is null, both throw
     * NullPointerException.
     */
    public ValueList list;

    public final boolean isEmpty() {
        return list.size() == 0;
    }

    @Override
    public final Iterator iterator() {
        return list.iterator();
    }
}
