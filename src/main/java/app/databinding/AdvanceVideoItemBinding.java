/*
 * Concrete binding for the advance video block: setTitle writes the title text and setVisible
 * shows or hides the container. Both setters store the value, set a bit in mDirtyFlags and request
 * a rebind. executeBindings later applies only the views whose bits changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uy.com.adinet.adinettv.R;

public final class AdvanceVideoItemBinding extends AdvanceVideoBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    public final ConstraintLayout container;
    
    /**
     * Bit 1 is title, 2 is visible and 4 is full refresh; the -1 start is replaced by 4 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void setVisible(@Nullable final Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Notifies id 69, the same id ActivityComingSoonEventDetailsBinding uses for advanceVisible.
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    
    @Override
    public final void setTitle(@Nullable final String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String title = this.title;
        final Boolean visible = this.visible;
        // 0 is View.VISIBLE and 8 is View.GONE.
        final int visibleViewGONE = 0;
        int visibleViewGONE2 = visibleViewGONE;
        // Mask 6 is visible (2) or full refresh (4). Example: a null visible unboxes to false, so
        // the container gets 8 and is hidden.
        final long temp = dirtyFlags & 0x6L;
        if (temp != 0L) {
            final boolean safeUnboxVisible = ViewDataBinding.safeUnbox(visible);
            if (temp != 0L) {
                if (safeUnboxVisible)
                    dirtyFlags |= 0x10L;
                else
                    dirtyFlags |= 0x8L;
            }
            visibleViewGONE2 = (safeUnboxVisible ? visibleViewGONE : 8);
        }
        if ((dirtyFlags & 0x6L) != 0x0L)
            this.container.setVisibility(visibleViewGONE2);
        // Mask 5 is title (1) or full refresh (4); the title is passed to the text adapter as is,
        // null included.
        if ((dirtyFlags & 0x5L) != 0x0L)
            TextViewBindingAdapter.setText(this.titleView, title);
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
            // Bit 4 alone covers both views, so earlier bits are dropped.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Ids 113 and 69 route to setTitle and setVisible, and any other id returns false; a value
        // of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (113 == variableId)
            this.setTitle((String) variable);
        else {
            if (69 == variableId) {
                this.setVisible((Boolean) variable);
            } else {
                variableSet = false;
            }
        }
        return variableSet;
    }
    
    public AdvanceVideoItemBinding(@NonNull final View root, @NonNull final DataBindingComponent bindingComponent) {
        // Five slots: 0 is the root layout, 1 the container, 2 the title view, and 3 and 4 the
        // id-only views from sViewsWithIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private AdvanceVideoItemBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(
                bindingComponent, root, (ImageView) bindings[4],
                (TextView) bindings[2]
        );
        RelativeLayout controls = (RelativeLayout) bindings[0];
        // Tags on the bound views are cleared once mapBindings has used them to find the views.
        controls.setTag(null);

        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        (this.container = constraintLayout).setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.layout_title, 3);
        AdvanceVideoItemBinding.sViewsWithIds.put(R.id.image, 4);
    }
}
