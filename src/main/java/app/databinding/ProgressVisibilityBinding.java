/*
 * Binds a single visible flag to the visibility of the layout's root ConstraintLayout. setVisible
 * sets bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings clears the bits
 * and, when either bit is set, updates the root, hiding it with GONE when not visible.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uy.com.adinet.adinettv.R;

public final class ProgressVisibilityBinding extends VisibilityToggleBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;
    public final ConstraintLayout root;

    static {
        VIEW_IDS = new SparseIntArray();
        // The progress bar is found by id into slot 1 of 2; the root fills slot 0.
        VIEW_IDS.put(R.id.progressBar, 1);
    }

    public ProgressVisibilityBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEW_IDS));
    }

    private ProgressVisibilityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        ProgressBar progressBar = (ProgressBar) bindings[1];
        this.mDirtyFlags = -1;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the -1 above with bit 2, so the first pass sets the root's
        // visibility.
        invalidateAll();
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int visibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean visible = this.visible;
        // Mask 3 is bit 1 or bit 2. Example: setVisible(false) makes hidden true, so the root gets
        // 8 (GONE); setVisible(true) gives 0 (VISIBLE).
        if ((dirtyFlags & 3) != 0) {
            boolean hidden = !visible;
            if ((dirtyFlags & 3) != 0) {
                if (hidden) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            visibility = hidden ? 8 : 0;
        } else {
            visibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            this.root.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is included in the mask executeBindings tests, so it forces the visibility
            // update.
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 45, the id that setVisible notifies, is accepted; its value is unboxed, so null
        // throws NullPointerException.
        if (45 != variableId) {
            return false;
        }
        setVisible(((Boolean) variable).booleanValue());
        return true;
    }
}
