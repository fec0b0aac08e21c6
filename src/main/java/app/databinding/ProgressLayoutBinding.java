/*
 * Binds a progress overlay whose container is shown or hidden by a single boolean. setVisible
 * stores the value, marks bit 1 and requests a rebind, and invalidateAll marks bit 2. When either
 * bit is set, executeBindings sets the container to VISIBLE for true and GONE for false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uy.com.adinet.adinettv.R;

public final class ProgressLayoutBinding extends LayoutProgressOverlayBinding {

    /**
     * Maps the progress bar's id to slot 1 so mapBindings finds it; slot 0 is the root container.
     */
    public static final SparseIntArray viewIdMap;
    public final ConstraintLayout container;
    // Dirty bits of the bound variables; -1 forces a full first rebind
    public long pendingFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.progressBar, 1);
    }

    public ProgressLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdMap));
    }

    private ProgressLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        super(bindingComponent, view, 0);
        ProgressBar progressBar = (ProgressBar) objectArray[1];
        this.container = (ConstraintLayout) objectArray[0];
        // The container is the root view and the only one the bindings touch.
        this.container.setTag(null);
        setRootTag(view);
        // Queues the first bind with bit 2, so the container's visibility is applied even before
        // setVisible is called.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are read and zeroed under one lock, so a concurrent setVisible keeps its bit
        // for the next pass.
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        boolean theVisible = this.visible;
        int containerVisibility = 0;
        // Bit 1 (setVisible) or bit 2 (full rebind) triggers the update; for example
        // setVisible(false) gives containerVisibility 8, which is GONE.
        if ((flags & 3L) != 0L) {
            boolean safeUnboxVisible = !theVisible;
            if ((flags & 3L) != 0L)
                flags |= safeUnboxVisible ? 8 : 4;

            containerVisibility = safeUnboxVisible ? 8 : 0;
        }

        if ((flags & 3L) != 0L) {
            this.container.setVisibility(containerVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the initial -1 with the one bit executeBindings
            // needs for a full refresh.
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int BR, Object object) {
        boolean variableSet = true;
        if (45 == BR) {
            setVisible((Boolean) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setVisible(boolean value) {
        this.visible = value;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

}
