package data.source;

import app.compat.LazyUtils;
import descriptors.ClassDescriptor2;

/**
 * LazyUtils variant carrying a single ClassDescriptor2 entry.
 */
public final class EntryWrapper extends LazyUtils {

    public final ClassDescriptor2 entry;

    public EntryWrapper(ClassDescriptor2 entry) {
        this.entry = entry;
    }
}
