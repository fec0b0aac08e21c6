/*
 * Orders ClassDescriptor values by their names as strings, using DescriptorUtils.nameOf and
 * Closeables.compareValues. An argument of any other type fails the cast.
 */
package data.source;

import java.util.Comparator;

import app.filter.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import util.Closeables;

public final class SortComparator implements Comparator {

    @Override
    public final int compare(Object t1, Object t2) {
        return Closeables.compareValues(DescriptorUtils.nameOf((ClassDescriptor) t1).asString(), DescriptorUtils.nameOf((ClassDescriptor) t2).asString());
    }

}
