/*
 * A zero-length, read-only ValueList that is shared through the EMPTY instance.
 */
package app.collections3;

import java.util.Iterator;

import app.elements.Element;

public final class EmptyList extends ValueList {
    public static final EmptyList EMPTY = new EmptyList();

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final void set(int i, Element deltaVector) {
        // Writing is never allowed, so no call to set returns normally.
        Void voidValue = (Void) (Object) deltaVector;
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int i) {
        // Any index, negative ones included, yields null, because nothing is stored and no bounds
        // are checked.
        return null;
    }

    @Override
    public final Iterator iterator() {
        return new EmptyIterator();
    }
}
