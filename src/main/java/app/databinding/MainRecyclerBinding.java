/*
 * Binds a list screen's progress-bar visibility to the nullable progressVisible variable (id 81).
 * Setting the variable or calling invalidateAll records a dirty bit and requests a rebind. The
 * next executeBindings snapshots and clears the bits, then shows the bar only when the value
 * unboxes to true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uy.com.adinet.adinettv.R;

public final class MainRecyclerBinding extends RecyclerProgressBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the main_recycler id to binding slot 2.
        sViewsWithIds.put(R.id.main_recycler, 2);
    }

    /**
     * Bit 0x1 marks a progressVisible change and 0x2 a full rebind; it starts at zero because the
     * constructor does not call invalidateAll.
     */
    public long mDirtyFlags;

    public MainRecyclerBinding(Object bindingComponent, View root, ConstraintLayout container
            , RecyclerView recycler, ProgressBar progressBar) {
        super(bindingComponent, root, container, recycler, progressBar);
    }

    @Override
    public final void setProgressVisible(Boolean ProgressVisible) {
        this.mProgressVisible = ProgressVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough for a full pass because the 0x3 mask in
                // executeBindings includes it.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (81 == variableId) {
            setProgressVisible((Boolean) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean progressVisible = mProgressVisible;
        int progressVisibleAndroidXDatabindingViewsVISIBLEAndroidXDatabindingViewsGONE = View.VISIBLE;

        if((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so a null value hides the bar: null or false gives
            // GONE, true keeps VISIBLE.
            boolean progressVisibleValue = ViewDataBinding.safeUnbox(progressVisible);
            dirtyFlags |= progressVisibleValue ? 0x8L : 0x4L;
            if (!progressVisibleValue) {
                progressVisibleAndroidXDatabindingViewsVISIBLEAndroidXDatabindingViewsGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressBar.setVisibility(progressVisibleAndroidXDatabindingViewsVISIBLEAndroidXDatabindingViewsGONE);
        }
    }
}
