/*
 * Abstract indexed list with positional get and set, a size and iteration; EmptyList and
 * SingletonList implement it.
 */
package app.collections3;

import java.util.Iterator;

import app.callbacks2.SequenceMarker;
import app.elements.Element;

public abstract class ValueList implements Iterable, SequenceMarker {

    @Override
    public abstract Iterator iterator();
    public abstract Object get(int index);
    public abstract void set(int index, Element deltaVector);
    public abstract int size();
}
