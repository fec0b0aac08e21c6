/*
 * ArrayList whose lookups and removals by object only search for TrackedItem arguments and treat
 * anything else as absent.
 */
package app.collections2;

import java.util.ArrayList;

import app.items.TrackedItem;

public final class TrackedItemList extends ArrayList implements TrackedItemCollection {
    @Override
    public final boolean contains(Object obj) {
        // A null or non-TrackedItem argument returns false at once, so ArrayList's equals-based
        // search never runs for it.
        if (obj instanceof TrackedItem) {
            return super.contains((TrackedItem) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof TrackedItem) {
            return super.indexOf((TrackedItem) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof TrackedItem) {
            return super.lastIndexOf((TrackedItem) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof TrackedItem) {
            return super.remove((TrackedItem) obj);
        }
        return false;
    }

    /**
     * The int is ArrayList's initial capacity; a negative value throws IllegalArgumentException.
     */
    public TrackedItemList(int i) {
        super(i);
    }
}
