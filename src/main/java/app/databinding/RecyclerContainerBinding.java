/*
 * Shows or hides a container layout from one Boolean variable, id 80, which setVariable stores in
 * the inherited mView field. Setting it marks bit 1 and requests a rebind. executeBindings then
 * reads mView back as a Boolean and sets the container to visible or gone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uy.com.adinet.adinettv.R;

public final class RecyclerContainerBinding extends SingleViewBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    public final ConstraintLayout container;
    
    /**
     * Bit 1 is the variable and 2 is full refresh; the constructor's invalidateAll replaces the -1
     * start with 2.
     */
    public long mDirtyFlags = -1L;
    
    public RecyclerContainerBinding(@NonNull final View root, @NonNull final DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root container and 1 the recycler, found by id only; just slot 0 is
        // kept.
        final ConstraintLayout container = (ConstraintLayout) mapBindings(bindingComponent, root, 2, null, RecyclerContainerBinding.sViewsWithIds)[0];
        (this.container = container).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Boolean visible = (Boolean) this.mView;
        final int visibleViewGONE = 0;
        int visibleViewGONE2 = visibleViewGONE;
        // Mask 3 is the variable (1) or full refresh (2). Example: a null variable unboxes to
        // false and gives 8 (View.GONE); true gives 0 (View.VISIBLE).
        final long temp = dirtyFlags & 0x3L;
        if (temp != 0L) {
            final boolean safeUnboxVisible = ViewDataBinding.safeUnbox(visible);
            if (temp != 0L) {
                if (safeUnboxVisible)
                    dirtyFlags |= 0x8L;
                else
                    dirtyFlags |= 0x4L;
            }
            visibleViewGONE2 = (safeUnboxVisible ? visibleViewGONE : 8);
        }
        if ((dirtyFlags & 0x3L) != 0x0L)
            this.container.setVisibility(visibleViewGONE2);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any bits; bit 2 alone makes the next pass apply visibility.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only id 80 is handled, and a non-Boolean value throws ClassCastException before anything
        // is stored; other ids return false.
        boolean variableSet = true;
        if (80 == variableId) {
            this.mView = (Boolean) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(80);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.recycler, 1);
    }
}
