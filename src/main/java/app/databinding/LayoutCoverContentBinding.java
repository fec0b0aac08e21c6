/*
 * Drives the visibility of a retry button and a progress bar from two booleans on views passed in
 * through the constructor. setVariable stores enabled (id 89) or loading (id 37), sets that
 * value's bit and requests a rebind. executeBindings maps each boolean to VISIBLE or INVISIBLE and
 * writes only the views whose own bit, or the invalidate bit 0x4, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import uy.com.adinet.adinettv.R;

public final class LayoutCoverContentBinding extends LoadingBinding {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.content_cover_image, 3);
        viewIdMap.put(R.id.channel_title, 4);
        viewIdMap.put(R.id.txtDescription, 5);
    }

    public LayoutCoverContentBinding(Object bindingComponent, View root, Button retryBtn, ConstraintLayout rootLayout, ProgressBar progressBar) {
        super(bindingComponent, root, retryBtn, rootLayout, progressBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks (0x5 and 0x6), so the next pass sets both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The (boolean) cast unboxes, so a null variable throws NullPointerException; unknown ids
        // return false.
        if (89 == variableId) {
            this.mEnabled = (boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(89);
            super.requestRebind();
        }
        else if (37 == variableId) {
            this.mLoading = (boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(37);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a bit set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabled = mEnabled;
        boolean loading = mLoading;
        int retryBtnVisibility = 0;
        int progressBarVisibility = 0;

        // Example: setVariable(89, false) leaves 0x1; 0x1 & 0x5 hits and 0x1 & 0x6 misses, so the
        // retry button turns INVISIBLE and the progress bar keeps its state.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                    if (enabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }
                // read enabled? View.VISIBLE : View.INVISIBLE
            retryBtnVisibility = ((enabled) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                    if (loading) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
            }
                // read loading? View.VISIBLE : View.INVISIBLE
            progressBarVisibility = ((loading) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // INVISIBLE rather than GONE keeps each view's space, so showing or hiding it does not
        // shift the rest of the layout.
        if ((dirtyFlags & 0x5L) != 0) {
            this.retryButton.setVisibility(retryBtnVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): loading
    flag mapping end*/
}
