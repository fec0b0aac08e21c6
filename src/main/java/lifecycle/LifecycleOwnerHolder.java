/*
 * Wraps one LifecycleOwner in a final field that only the constructor assigns.
 */
package lifecycle;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerHolder {
    public final LifecycleOwner owner;

    public LifecycleOwnerHolder(LifecycleOwner owner) {
        this.owner = owner;
    }
}
