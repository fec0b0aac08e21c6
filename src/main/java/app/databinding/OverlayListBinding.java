/*
 * Binds a list screen made of a RecyclerView, an empty-state text and an included progress overlay
 * to two booleans, empty and loading. The setters store their value, set a dirty bit and schedule
 * a rebind. executeBindings takes and clears the bits under the lock, derives the visibility of
 * the list and of the text from both values, then passes loading to the overlay binding. The
 * overlay is a child binding: invalidation, pending checks, the lifecycle owner and execution are
 * each forwarded to it, so the two stay in step.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import uy.com.adinet.adinettv.R;

public final class OverlayListBinding extends ProgressListBinding {
    /**
     * Declares that the view at index 0 includes layout_progress_overlay, whose binding goes into
     * slot 3 of the four-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public final TextView emptyView;

    /**
     * Bits: 0x1 overlay field change, 0x2 empty, 0x4 loading, 0x8 full refresh. Higher bits are
     * set only in the local copy inside executeBindings. The initial -1 is replaced when
     * invalidateAll runs at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"layout_progress_overlay"}, new int[]{3}, new int[]{R.layout.layout_progress_overlay});
    }

    public OverlayListBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, null));
    }

    private OverlayListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the RecyclerView and slot 3 the included overlay binding; both are handed to
        // ProgressListBinding.
        super(bindingComponent, root, (RecyclerView) bindings[2], (LayoutProgressOverlayBinding) bindings[3]);
        this.list.setTag(null);
        // Registers this binding as the overlay's container, so a rebind the overlay requests is
        // routed through this binding.
        setContainedBinding(this.progressOverlay);
        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.emptyView = (TextView) bindings[1];
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // The overlay is invalidated as well, since executeBindings runs the overlay's bindings as
        // part of this one.
        progressOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the overlay counts as pending here, because it is applied only when
        // this binding executes.
        if (progressOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 87 sets empty and 37 sets loading, and any other id returns false. The value is unboxed
        // from Boolean, so null throws NullPointerException.
        if (87 == variableId) {
            setEmpty((Boolean) variable);
        } else if (37 == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setEmpty(boolean empty) {
        this.empty = empty;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the overlay binding, held in the one slot that
                // ProgressListBinding reserves.
                return onChangeProgressOverlay((LayoutProgressOverlayBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgressOverlay(LayoutProgressOverlayBinding progressOverlay, int fieldId) {
        // Field id 0 means the overlay as a whole changed. The 0x1 bit makes hasPendingBindings
        // true, and returning true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The overlay gets the same lifecycle owner as this binding.
        progressOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final boolean empty = this.empty;
        final boolean loading = this.loading;
        final boolean emptyAndNonLoading;
        final boolean emptyOrLoading;
        final int emptyAndNonLoadingViewVISIBLEViewGONE;
        final int emptyOrLoadingViewGONEViewVISIBLE;
        // 0xe covers empty, loading and full refresh, which are the inputs of both visibilities.
        if ((dirtyFlags & 0xeL) != 0) {
            if (empty) {
                dirtyFlags |= 0xa0L;
            } else {
                dirtyFlags |= 0x50L;
            }
            // the empty text shows only when nothing is loading
            emptyAndNonLoading = empty && !loading;
            // Example: empty false and loading true gives the list GONE and the text GONE, with
            // true passed to the overlay. Empty false and loading false gives the list VISIBLE and
            // the text GONE.
            emptyOrLoading = empty || loading;
            if (emptyAndNonLoading) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            if (emptyOrLoading) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            emptyAndNonLoadingViewVISIBLEViewGONE =
                    ((emptyAndNonLoading) ? (View.VISIBLE) : (View.GONE));
            emptyOrLoadingViewGONEViewVISIBLE =
                    ((emptyOrLoading) ? (View.GONE) : (View.VISIBLE));
        } else {
            // These zeros are never applied, because the same 0xe test guards the view writes
            // below.
            emptyAndNonLoading = false;
            emptyOrLoading = false;
            emptyAndNonLoadingViewVISIBLEViewGONE = 0;
            emptyOrLoadingViewGONEViewVISIBLE = 0;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.list.setVisibility(emptyOrLoadingViewGONEViewVISIBLE);
            this.emptyView.setVisibility(emptyAndNonLoadingViewVISIBLEViewGONE);
        }
        // Only a loading change or a full refresh updates the overlay, and 0xc covers exactly
        // those two bits.
        if ((dirtyFlags & 0xcL) != 0) {
            this.progressOverlay.setVisible(loading);
        }
        // Runs the overlay's pending bindings after its visible value has been set, so the new
        // value is applied in this same pass.
        executeBindingsOn(progressOverlay);
    }
}
