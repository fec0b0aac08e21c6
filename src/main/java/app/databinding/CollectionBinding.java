/*
 * Binds a collection page: a loading flag shows or hides an included progress overlay, and an
 * included toolbar binding is kept in step with this one. setLoading marks a bit and requests a
 * rebind; executeBindings passes the flag to the overlay and then runs both included bindings.
 * Invalidation, pending checks and the lifecycle owner are forwarded to both children, and a whole
 * change of the toolbar binding comes back through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import uy.com.adinet.adinettv.R;

public final class CollectionBinding extends ContentsPageBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    public final LayoutProgressOverlayBinding progressOverlay;
    
    /**
     * Bit 1 marks a toolbar change, 2 is loading and 8 is full refresh; invalidateAll in the
     * constructor replaces the -1 start with 8.
     */
    public long mDirtyFlags = -1L;
    
    public CollectionBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Eight slots: 0 is the root, 1 and 2 the included overlay and toolbar, and 3 to 7 the
        // cover container, cover image, title, details and recycler views listed in sViewsWithIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
    }

    private CollectionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(
                root, (TextView) bindings[6],
                (TextView) bindings[5],
                (AppCompatImageView) bindings[4],
                (RecyclerView) bindings[7],
                bindingComponent, (LayoutToolbarBinding) bindings[2]
        );

        // Links the included bindings to this one, so their rebind requests go through this
        // parent.
        setContainedBinding(this.containerToolbar);
        this.progressOverlay = (LayoutProgressOverlayBinding) bindings[1];
        setContainedBinding(this.progressOverlay);
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean show = this.loading;
        // Mask 0xa is loading (2) or full refresh (8). Example: setLoading(false) sets bit 2, so
        // the overlay gets false on the next pass.
        if ((dirtyFlags & 0xaL) != 0L) this.progressOverlay.setVisible(show);
        // Both children run their own pending bindings on every pass.
        executeBindingsOn(this.progressOverlay);
        executeBindingsOn(this.containerToolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        if (this.progressOverlay.hasPendingBindings()) return true;
        if (this.containerToolbar.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with the full-refresh bit and invalidates both children.
            this.mDirtyFlags = 8L;
        }
        this.progressOverlay.invalidateAll();
        this.containerToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field id 0, the toolbar binding, is observed; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onFieldChangeToolbarBinding((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChangeToolbarBinding(final LayoutToolbarBinding ToolbarBinding, final int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.progressOverlay.setLifecycleOwner(lifecycleOwner);
        this.containerToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // A null value for id 50 or 94 throws NullPointerException when unboxed. Id 94 is reported
        // as set but not stored, and unknown ids return false.
        switch (variableId) {
            case 50:
                setLoading((Boolean) variable);
                return true;
            case 94:
                ((Boolean) variable).booleanValue();
                return true;
            default:
                return false;
        }
    }

    static {
        // The root slot 0 includes the overlay at slot 1 and the toolbar at slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_overlay", "layout_toolbar"}, new int[]{1, 2}, new int[]{R.layout.layout_progress_overlay, R.layout.layout_toolbar});
        (sViewsWithIds = new SparseIntArray()).put(R.id.coverContainer, 3);
        CollectionBinding.sViewsWithIds.put(R.id.cover_image, 4);
        CollectionBinding.sViewsWithIds.put(R.id.contentTitle, 5);
        CollectionBinding.sViewsWithIds.put(R.id.contentDetails, 6);
        CollectionBinding.sViewsWithIds.put(R.id.collection_recycler, 7);
    }
}
