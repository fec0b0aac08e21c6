/*
 * Wraps one ClassDescriptor in a LazyUtils subtype, kept in the public final entry field.
 */
package data.source;

import app.compat.LazyUtils;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public final class EntryWrapper extends LazyUtils {

    public final ClassDescriptor entry;

    public EntryWrapper(ClassDescriptor entry) {
        this.entry = entry;
    }
}
