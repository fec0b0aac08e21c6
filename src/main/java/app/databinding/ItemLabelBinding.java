/*
 * Binding for a layout with a single label view that only tracks whether a rebind is pending. It
 * declares no variables, and executeBindings only clears the dirty flag, so this class never
 * writes to the label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import uy.com.adinet.adinettv.R;

public final class ItemLabelBinding extends BaseLayoutBinding {
    /**
     * Maps the label's view id to slot 1.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.item_label, 1);
    }

    public ItemLabelBinding(Object bindingComponent, View root, int localFieldCount) {
        // The caller chooses the local field count, and it is passed straight to
        // BaseLayoutBinding.
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit, so a full invalidation just sets it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
