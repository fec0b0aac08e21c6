/*
 * Binds a title string to the label view of a video card item. setTitle stores the title, sets bit
 * 1 and requests a rebind, and executeBindings writes the text when bit 1 or the full-refresh bit
 * 2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uy.com.adinet.adinettv.R;

public final class ItemVideoHolderBinding extends ChannelItemBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    /**
     * Starts at zero, and the constructor does not call invalidateAll, so no pass is pending until
     * setTitle or invalidateAll runs.
     */
    public long mDirtyFlags;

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
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String title = this.title;
        // Mask 3 is title (1) or full refresh (2).
        if ((dirtyFlags & 0x3L) != 0x0L)
            TextViewBindingAdapter.setText(this.labelView, title);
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
            // Overwrites any bits; bit 2 alone makes the next pass write the title.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only id 113 is handled; a non-String value throws ClassCastException, and other ids
        // return false.
        boolean variableSet = true;
        if (113 == variableId)
            setTitle((String) variable);
        else
            variableSet = false;
        return variableSet;
    }

    public ItemVideoHolderBinding(final Object bindingComponent, final View root, final ConstraintLayout cardLayout, final ImageView image, final TextView title) {
        // Passes the views straight to the superclass, without mapBindings or tag clearing.
        super(bindingComponent, root, cardLayout, image, title);
    }

    static {
        sViewsWithIds.put(R.id.cardImage, 2);
        sViewsWithIds.put(R.id.image, 3);
    }
}
