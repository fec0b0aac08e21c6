/*
 * Binding for a bottom-sheet layout with one main view passed to the base class; it binds no
 * variables, so it only tracks a single pending-bind flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import uy.com.adinet.adinettv.R;

public final class LayoutBottomSheetBitmovinPlayerBinding extends app.databinding.SingleViewBinding {
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps R.id.playBtn and R.id.playerView to slots 1 and 2 for id-based lookup by
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playBtn, 1);
        sViewsWithIds.put(R.id.playerView, 2);
    }

    /**
     * Starts at 0, so hasPendingBindings reports false until invalidateAll runs.
     */
    public long dirtyFlags;

    public LayoutBottomSheetBitmovinPlayerBinding(Object bindingComponent,
                          android.view.View root, android.view.View singleView) {
        super(bindingComponent, root, singleView);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
