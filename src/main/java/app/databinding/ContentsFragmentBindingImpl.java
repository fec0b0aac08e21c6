/*
 * Binds the contents fragment layout from loading, title and show-all values. Each setter stores
 * its value, sets one bit in a dirty mask and asks for a rebind. executeBindings takes and clears
 * the mask under the lock, then recomputes only what the set bits touch: the progress overlay's
 * visibility from loading, the title text, and the visibility of a left and a right panel derived
 * from both flags. The included progress overlay has its own binding, which is invalidated, given
 * the lifecycle owner and executed along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import uy.com.adinet.adinettv.R;

public final class ContentsFragmentBindingImpl extends ContentsFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIds;
    static {
        // Seven slots: 0 is the root, 1 to 3 are the two panels and the title, 4 is the progress
        // overlay included inside the root, and 5 and 6 are the tabs and list found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_progress_overlay"},
                        new int[] {4}, new int[] {R.layout.layout_progress_overlay});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.filterTabLayout, 5);
        viewIds.put(R.id.listContents, 6);
    }

    /**
     * Bits: 0x1 loading, 0x2 title, 0x4 show all, 0x8 full rebind. The initial -1 is replaced by
     * invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LayoutProgressOverlayBinding progressOverlay;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout rightPanel;

    public ContentsFragmentBindingImpl(@NonNull View _root, @Nullable DataBindingComponent _bindingComponent) {
        // mapBindings fills the slot array that the private constructor then casts into fields, so
        // each cast depends on the slot numbers in the static tables.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, sIncludes, viewIds));
    }

    private ContentsFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (TabLayout) bindings[5], (RecyclerView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressOverlay = (LayoutProgressOverlayBinding) bindings[4];
        // Registers the included binding with this parent, so it is tracked along with it.
        setContainedBinding(this.progressOverlay);
        this.leftPanel = (LinearLayout) bindings[1];
        this.leftPanel.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.rightPanel = (LinearLayout) bindings[3];
        this.rightPanel.setTag(null);
        // Tags the root with this binding so the binding can be found from the view.
        setRootTag(_root);
        // Schedules the first full rebind, so the views show defaults even if no setter is called.
        // With loading false, showAll false and a null title, the left panel is GONE, the right
        // panel is VISIBLE and the overlay is given false.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set. Every branch in executeBindings tests it, so all views are
                // refreshed.
                dirtyFlags = 0x8L;
        }
        // The overlay keeps its own mask, so it is invalidated separately.
        this.progressOverlay.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            // The value must be a non-null Boolean, since it is cast and unboxed.
            setLoading((boolean) variable);
        }
        else if (113 == variableId) {
            setTitle((String) variable);
        }
        else if (103 == variableId) {
            setShowAll((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLoading(boolean loading) {
        // Each setter stores the value before setting its bit, so a pass that sees the bit reads
        // the new value.
        this.loading = loading;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public final void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public final void setShowAll(boolean showAll) {
        this.showAll = showAll;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The overlay gets the same owner, so its observers share this binding's lifecycle.
        this.progressOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter running meanwhile sets bits
        // for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read into locals once, so every branch of this pass uses one consistent set
        // of values.
        boolean loading = this.loading;
        String title = this.title;
        boolean showAll = this.showAll;
        boolean notLoading = false;

        // 0xd covers loading, show all and full rebind, the inputs the panel visibility depends
        // on. A title change alone (0x2) skips this block.
        long visibilityDirty = dirtyFlags & 0xdL;
        if (visibilityDirty != 0) {
            if (visibilityDirty != 0) {
                dirtyFlags |= showAll ? 0x800L : 0x400L;
            }
            notLoading = !loading;
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= notLoading ? 0x200L : 0x100L;
            }
        }

        int leftPanelVisibility = 0;
        int rightPanelVisibility = 0;
        if ((dirtyFlags & 0xdL) != 0) {
            // the left panel shows only for "show all" while not loading
            boolean showLeftPanel = notLoading ? showAll : false;
            // The right panel hides when show all is on or while loading. With showAll false and
            // loading true, both panels are GONE. With both false, left is GONE and right is
            // VISIBLE. With showAll true and loading false, left is VISIBLE and right is GONE.
            boolean hideRightPanel = showAll ? true : loading;
            dirtyFlags |= showLeftPanel ? 0x20L : 0x10L;
            dirtyFlags |= hideRightPanel ? 0x80L : 0x40L;
            leftPanelVisibility = showLeftPanel ? View.VISIBLE : View.GONE;
            rightPanelVisibility = hideRightPanel ? View.GONE : View.VISIBLE;
        }

        // 0x9 covers loading and full rebind, because the overlay follows loading directly and
        // needs no show-all input.
        if ((dirtyFlags & 0x9L) != 0) {
            this.progressOverlay.setVisible(loading);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both panels are set together, since either flag can change both.
            this.leftPanel.setVisibility(leftPanelVisibility);
            this.rightPanel.setVisibility(rightPanelVisibility);
        }
        // 0xa covers title and full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Runs the overlay's own pending bindings after its visibility was set above.
        executeBindingsOn(progressOverlay);
    }
}
