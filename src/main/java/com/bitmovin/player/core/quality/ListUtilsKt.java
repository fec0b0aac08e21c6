/*
 * List helpers: one turns a list of timestamps into the mean gap between neighbours, the other
 * strips leading elements of a mutable collection while a predicate holds.
 */
package com.bitmovin.player.core.quality;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class ListUtilsKt {
    public static final float averageIntervalMs(List<Long> list) {
        return computeAverageInterval(list);
    }

    // Average of the differences between consecutive values
    private static final float computeAverageInterval(List<Long> list) {
        Iterator<Long> it = list.iterator();
        Iterable intervals;
        // An empty or one-element list gives no intervals, and Kotlin's average of an empty
        // collection is NaN. Example: [100, 250, 400] gives intervals [150, 150] and a result of
        // 150.0.
        if (!it.hasNext()) {
            intervals = EmptyList.INSTANCE;
        } else {
            ArrayList arrayList = new ArrayList();
            Object previous = it.next();
            while (it.hasNext()) {
                Object current = it.next();
                arrayList.add(Long.valueOf(((Number) current).longValue() - ((Number) previous).longValue()));
                previous = current;
            }
            intervals = arrayList;
        }
        return (float) CollectionsKt.averageOfLong(intervals);
    }

    public static final <E> boolean removeWhile(Iterable<? extends E> iterable, Function1<? super E, Boolean> predicate) {
        return doRemoveWhile(iterable, predicate);
    }

    // Removes leading elements while the predicate holds; returns whether any were removed
    private static final <E> boolean doRemoveWhile(Iterable<? extends E> iterable, Function1<? super E, Boolean> predicate) {
        Iterator<? extends E> it = iterable.iterator();
        boolean removed = false;
        // Stops at the first element that fails, so [1, 2, 5, 1] with x < 3 becomes [5, 1]; the
        // iterator must support remove, or a read-only collection throws
        // UnsupportedOperationException.
        while (it.hasNext() && predicate.invoke(it.next())) {
            it.remove();
            removed = true;
        }
        return removed;
    }
}
