/*
 * A binding with a recycler slot and no variables. executeBindings only clears the dirty mask that
 * invalidateAll raises, and hasPendingBindings reports whether that mask is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import uy.com.adinet.adinettv.R;

public final class CollectionRecyclerBinding extends BaseLayoutBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The recycler is found by id and stored in slot 1.
        viewIds.put(R.id.recycler, 1);
    }
    public CollectionRecyclerBinding(Object _bindingComponent, View _root, int fieldCount) {
        super(_bindingComponent, _root, fieldCount);
    }
    /**
     * Starts at zero, so nothing is pending until invalidateAll runs.
     */
    public long dirtyFlags;
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, and it marks a full rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value, so every variable is reported as accepted though none
        // is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
