/*
 * Binds a details screen built from included layouts: a progress overlay, an app bar, a content
 * block, a trailer layout and a related-content recycler, plus a ViewStub-backed binding. The
 * public constructor maps the inflated views into a ten-slot array, hands the typed slots to the
 * superclass, registers the included bindings as children and forces a full first pass. Setters
 * for empty, loading, error and hasTrailer store their value and mark a bit in mDirtyFlags, and
 * child change events mark their own bits. executeBindings reads those bits to decide which views
 * to touch.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import uy.com.adinet.adinettv.R;

/**
 * Binds the empty, loading and hasTrailer flags onto the included layouts, then rebinds every
 * included binding in each pass.
 */
public final class DetailsBinding extends DetailScreenBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 0 (the root) includes the progress overlay and app bar at slots 6 and 7, slot 1
        // includes the content layout at 3, and slot 2 includes the trailer and recycler at 4 and
        // 5.
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_overlay", "layout_appbar_toolbar"},
            new int[] {6, 7},
            new int[] {R.layout.layout_progress_overlay, R.layout.layout_appbar_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"details_content_layout"},
            new int[] {3},
            new int[] {R.layout.details_content_layout});
        sIncludes.setIncludes(2, 
            new String[] {"trailer_layout", "content_recycler"},
            new int[] {4, 5},
            new int[] {R.layout.trailer_layout, R.layout.content_recycler});
        sViewsWithIds = new SparseIntArray();
        // Views found only by id: the scroll container at slot 8 and the mini-controller container
        // at slot 9, which the constructor wraps in a ViewStubProxy.
        sViewsWithIds.put(R.id.scrollContainer, 8);
        sViewsWithIds.put(R.id.container_mini_controller, 9);
    }

    /**
     * The all-ones start value is replaced by 0x80 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final LayoutProgressOverlayBinding progressOverlay;

    public DetailsBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarBinding) bindings[7], new ViewStubProxy((ViewStub) bindings[9])
            , (DetailsContentLayoutBinding) bindings[3], (ContentRecyclerBinding) bindings[5], (NestedScrollView) bindings[8]
            , (TrailerLayoutBinding) bindings[4]);
        // Each included binding is registered as a child so its change events reach onFieldChange
        // here; the stub proxy gets this binding as its container for when it inflates.
        setContainedBinding(this.header);
        this.errorStub.setContainingBinding(this);
        setContainedBinding(this.content);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressOverlay = (LayoutProgressOverlayBinding) bindings[6];
        setContainedBinding(this.progressOverlay);
        ((ConstraintLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        setContainedBinding(this.emptyState);
        setContainedBinding(this.bottomBar);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 content, 0x2 bottom bar, 0x4 header and 0x8 empty state (child changed), 0x10
     * empty, 0x20 loading, 0x40 error, 0x80 full rebind, 0x400 hasTrailer. Setting only 0x80 is
     * enough because every mask in executeBindings includes it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated as well, so their own views refresh in the same full pass.
        this.content.invalidateAll();
        this.bottomBar.invalidateAll();
        this.emptyState.invalidateAll();
        this.progressOverlay.invalidateAll();
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's own bits first, then each of the five included bindings in turn,
        // returning true at the first one with pending work.
        if (this.content.hasPendingBindings()) {
            return true;
        }
        if (this.bottomBar.hasPendingBindings()) {
            return true;
        }
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        if (this.progressOverlay.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 50, 94 and 29 match what setEmpty, setError and setLoading notify; a null Boolean
        // fails when it is unboxed for the primitive setter, and hasTrailer has no id here, only
        // setHasTrailer.
        if (50 == variableId) {
            setEmpty((Boolean) variable);
        }
        else if (94 == variableId) {
            setError((Boolean) variable);
        }
        else if (29 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.content.setLifecycleOwner(lifecycleOwner);
        this.bottomBar.setLifecycleOwner(lifecycleOwner);
        this.emptyState.setLifecycleOwner(lifecycleOwner);
        this.progressOverlay.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 map to content, bottom bar, header and empty state; any other id
        // is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContent((DetailsContentLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBottomBar((TrailerLayoutBinding) object, fieldId);
            case 2 :
                return onChangeHeader((AppBarBinding) object, fieldId);
            case 3 :
                return onChangeEmptyState((ContentRecyclerBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that all properties of the included binding changed
    private boolean onChangeContent(DetailsContentLayoutBinding Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBottomBar(TrailerLayoutBinding BottomBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeader(AppBarBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmptyState(ContentRecyclerBinding EmptyState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter called during this pass
        // marks bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean empty = this.empty;
        boolean loading = this.loading;
        boolean error = this.error;
        int bottomBarVisibility = View.VISIBLE;
        // Example: setLoading(true) sets 0x20, which matches 0xa0 here, so the bottom bar root
        // goes GONE; 0x20 misses 0x90 and 0x480, so the overlay and recycler are left untouched.
        if ((dirtyFlags & 0xa0L) != 0) {
            dirtyFlags |= loading ? 0x200L : 0x100L;
            // the bottom bar is hidden while loading is set
            if (loading) {
                bottomBarVisibility = View.GONE;
            }
        }
        // The overlay's visibility follows the empty flag and is set on an empty change (0x10) or
        // on a full rebind.
        if ((dirtyFlags & 0x90L) != 0) {
            this.progressOverlay.setVisible(empty);
        }
        // 0x480 means full rebind or a hasTrailer change; the recycler's expanded state mirrors
        // hasTrailer.
        if ((dirtyFlags & 0x480L) != 0) {
            this.emptyState.setExpanded(this.hasTrailer);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Only 0x80 is in this mask, so the related list title is set on a full rebind alone.
            this.content.setTitle(getRoot().getResources().getString(R.string.related_content_list_title));
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.bottomBar.getRoot().setVisibility(bottomBarVisibility);
        }
        // The children run after this binding has pushed its values, such as the content title, so
        // those values are applied in this same pass.
        executeBindingsOn(content);
        executeBindingsOn(bottomBar);
        executeBindingsOn(emptyState);
        executeBindingsOn(progressOverlay);
        executeBindingsOn(header);
        // The stub's binding exists only after inflation, so it is rebound only from then on.
        if (errorStub.getBinding() != null) {
            executeBindingsOn(errorStub.getBinding());
        }
    }

    @Override
    public final void setLoading(boolean Loading) {
        // Each setter stores its value before marking its bit, so the next executeBindings reads
        // the new value; 0x40 from setError is in no mask there, so an error change only reruns
        // the children.
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public final void setEmpty(boolean Empty) {
        this.empty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public final void setError(boolean Error) {
        this.error = Error;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public final void setHasTrailer(boolean HasTrailer) {
        // Follows the same pattern as the other setters but sends no notifyPropertyChanged; bit
        // 0x400 is picked up by the 0x480 mask.
        this.hasTrailer = HasTrailer;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        super.requestRebind();
    }
}
