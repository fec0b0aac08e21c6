/*
 * Binds the main activity layout: mapBindings walks the inflated view tree once and returns an
 * 8-slot array whose views and included-layout bindings feed the superclass constructor. Each
 * state change sets a bit in mDirtyFlags under this object's lock and requests a rebind.
 * executeBindings later snapshots and clears the bits, updates only the views whose bits are set,
 * then runs the included bindings and the inflated stub's binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each fan out to the same three included bindings, so
 * the tree behaves as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import uy.com.adinet.adinettv.R;

public final class ActivityMainBindingImpl extends ActivityMainBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        // Eight slots: 0 is the root ConstraintLayout, 1 the CoordinatorLayout, 2 to 4 included
        // layouts and 5 to 7 views found by id; setIncludes(i, ...) lists the includes that sit
        // inside slot i's view.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, 
            new String[] {"layout_appbar_toolbar", "layout_progress_overlay"},
            new int[] {2, 3},
            new int[] {R.layout.layout_appbar_toolbar, R.layout.layout_progress_overlay});
        includedLayouts.setIncludes(1, 
            new String[] {"bottom_sheet_radio_minicontroller"},
            new int[] {4},
            new int[] {R.layout.bottom_sheet_radio_minicontroller});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.nav_view, 5);
        viewIdMap.put(R.id.nav_host_main_fragment, 6);
        viewIdMap.put(R.id.container_mini_controller, 7);
    }

    public final LayoutProgressOverlayBinding progressOverlayBinding;

    public ActivityMainBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private ActivityMainBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 7 is the raw ViewStub, wrapped in a ViewStubProxy so that a binding can be attached
        // once the stub is inflated.
        super(bindingComponent, root
                , (AppBarBinding) bindings[2], (ConstraintLayout) bindings[0], new ViewStubProxy((ViewStub) bindings[7]), (BottomNavigationView) bindings[5]
                , (PlayerControlsBinding) bindings[4], (CoordinatorLayout) bindings[1]
                );
        // Registering an included binding as contained routes the rebind requests it makes through
        // this parent.
        this.setContainedBinding(this.toolbarBinding);
        this.rootLayout.setTag(null);
        this.viewStub.setContainingBinding(this);
        this.progressOverlayBinding = (LayoutProgressOverlayBinding) bindings[3];
        this.setContainedBinding(this.progressOverlayBinding);
        this.setContainedBinding(this.fragmentHost);
        this.coordinatorLayout.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so that the first executeBindings writes every bound view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x10 falls inside both masks in executeBindings
                // (0x18 and 0x14), so the coordinator visibility and the overlay visibility are
                // both recomputed.
                mDirtyFlags = 0x10L;
        }
        toolbarBinding.invalidateAll();
        progressOverlayBinding.invalidateAll();
        fragmentHost.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (progressOverlayBinding.hasPendingBindings()) {
            return true;
        }
        if (fragmentHost.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 50 routes to setNavVisible and 93 to setLoading; any other id returns false. The
        // (boolean) cast unboxes, so a null variable throws NullPointerException.
        if (50 == variableId) {
            setNavVisible((boolean) variable);
        }
        else if (93 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setNavVisible(boolean NavVisible) {
        // Bit 0x4 falls only inside the 0x14 mask, so this refreshes the overlay binding and
        // leaves the coordinator alone.
        this.mNavVisible = NavVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public final void setLoading(boolean Loading) {
        // Bit 0x8 falls only inside the 0x18 mask: true makes the coordinator VISIBLE and false
        // makes it INVISIBLE, which keeps its layout space.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return controlsBar((PlayerControlsBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean controlsBar(PlayerControlsBinding ControlsBar, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which asks the base class for a rebind;
        // other field ids are reported as unhandled.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:return false;
        }
    }
    private boolean onChangeToolbar(AppBarBinding Toolbar, int fieldId) {
        // Same rule as controlsBar, but with bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner as this layout, so their lifecycle-aware
        // observations follow it.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        progressOverlayBinding.setLifecycleOwner(lifecycleOwner);
        fragmentHost.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean navVisible = mNavVisible;
        boolean loading = mLoading;
        int layoutMainVisibility = 0;

        // Example: after setLoading(true) only 0x8 is set, so 0x8 & 0x18 hits and 0x8 & 0x14
        // misses; the coordinator turns VISIBLE and the overlay is not touched.
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                    if (loading) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }
                // read loading? View.VISIBLE : View.INVISIBLE
            layoutMainVisibility = ((loading) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.progressOverlayBinding.setVisible(navVisible);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.coordinatorLayout.setVisibility(layoutMainVisibility);
        }
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(progressOverlayBinding);
        executeBindingsOn(fragmentHost);
        // A ViewStubProxy has a binding only after its stub has been inflated, hence the null
        // check.
        if(this.viewStub.getBinding() != null) {
            executeBindingsOn(this.viewStub.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controlsBar
        flag 1 (0x2L): toolbar
    flag mapping end*/
}
