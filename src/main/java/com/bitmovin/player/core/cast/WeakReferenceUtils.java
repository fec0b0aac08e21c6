/*
 * Tells whether a weak reference's target has not yet been cleared. A null reference throws
 * NullPointerException.
 */
package com.bitmovin.player.core.cast;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceUtils {
    public static final boolean isAlive(WeakReference weakReference) {
        return hasReferent(weakReference);
    }

    private static final boolean hasReferent(WeakReference weakReference) {
        return weakReference.get() != null;
    }
}
