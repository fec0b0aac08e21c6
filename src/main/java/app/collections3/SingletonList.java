/*
 * A read-only ValueList that holds one element at one fixed index.
 */
package app.collections3;

import java.util.Iterator;

import app.elements.Element;
import app.iterators.ValueIterator;

public final class SingletonList extends ValueList {
    public final Object value;
    public final int index;

    public SingletonList(int index, Element value) {
        this.value = value;
        this.index = index;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final void set(int index, Element value) {
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int index) {
        // Only the stored index finds the value: when built with index 3, get(3) returns it while
        // get(0) returns null, even though size reports 1.
        return index == this.index ? this.value : null;
    }

    @Override
    public final Iterator iterator() {
        return new ValueIterator(this, 2);
    }
}
