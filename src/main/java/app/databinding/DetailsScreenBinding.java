/*
 * Binds the details screen: a root layout with nested containers, a recycler, a scroll container,
 * season tabs, a mini-controller stub and four included layouts. Three boolean setters mark dirty
 * bits 0x08, 0x10 and 0x20. executeBindings takes and clears the flags, maps each stored boolean
 * to a view visibility or a nested binding's visible flag, then runs the pending bindings of every
 * included layout and, once inflated, of the stub's binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each fan out to the same four nested bindings, so an added include must be
 * wired into all of them.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import uy.com.adinet.adinettv.R;

public final class DetailsScreenBinding extends TabsBinding {

    public static final ViewDataBinding.IncludedLayouts includeLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // 11 slots: includes hang off slots 0, 1 and 2 (root constraint layout, inner constraint
        // layout, linear layout) and fill slots 4 to 7; viewIdMap adds views found by id at 8 to
        // 10, and slot 3 is the recycler.
        includeLayouts = new ViewDataBinding.IncludedLayouts(11);
        includeLayouts.setIncludes(0, new String[]{"layout_progress_overlay", "layout_appbar_toolbar"}, new int[]{6, 7}, new int[]{R.layout.layout_progress_overlay, R.layout.layout_appbar_toolbar});
        includeLayouts.setIncludes(1, new String[]{"details_content_layout"}, new int[]{4}, new int[]{R.layout.details_content_layout});
        includeLayouts.setIncludes(2, new String[]{"trailer_layout"}, new int[]{5}, new int[]{R.layout.trailer_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.scrollContainer, 8);
        viewIdMap.put(R.id.seasonTabs, 9);
        viewIdMap.put(R.id.container_mini_controller, 10);
    }

    // Dirty bits of the bound variables; -1 forces a full first rebind
    public long pendingFlags = -1;
    public final LayoutProgressOverlayBinding trailerBinding;

    public DetailsScreenBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includeLayouts, viewIdMap));
    }

    private DetailsScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        // Slot order matters here: each cast must match the slot the include table or viewIdMap
        // assigned.
        super(bindingComponent, view, (AppBarBinding) objectArray[7], new ViewStubProxy((ViewStub) objectArray[10]), (DetailsContentLayoutBinding) objectArray[4], (NestedScrollView) objectArray[8], (TabLayout) objectArray[9], (RecyclerView) objectArray[3], (TrailerLayoutBinding) objectArray[5]);
        setContainedBinding(this.appBarInclude);
        // Registering this binding lets the binding created when the stub inflates be reached
        // through getBinding in executeBindings.
        this.errorStub.setContainingBinding(this);
        setContainedBinding(this.pagerList);
        ((ConstraintLayout) objectArray[0]).setTag(null);
        // Slot 6 is the layout_progress_overlay include; it is kept in its own field and treated
        // like the other nested bindings.
        this.trailerBinding = (LayoutProgressOverlayBinding) objectArray[6];
        setContainedBinding(this.trailerBinding);
        ((ConstraintLayout) objectArray[1]).setTag(null);
        ((LinearLayout) objectArray[2]).setTag(null);
        this.recycler.setTag(null);
        setContainedBinding(this.progressInclude);
        setRootTag(view);
        // Queues the first bind with bit 0x40, which every mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are read and zeroed under one lock, so bits set by a setter during the bind
        // are kept for the next pass.
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        boolean theLoading = this.loading;
        boolean theVisible = this.visible;
        boolean theEnabled = this.enabled;
        int progressInclude_root_visibility = 0;
        // 0x10 is setLoading's bit and 0x40 the full-rebind bit; visibility 0 is VISIBLE and 8 is
        // GONE.
        if ((flags & 0x50) != 0L) {
            progressInclude_root_visibility = theVisible ? 0 : 8;
            if ((flags & 0x50) != 0L)
                flags |= theVisible ? 256 : 128;

        }
        int recyclerViewVisibility = 0;
        // 0x20 is setVisible's bit; the stored value decides whether the recycler is shown.
        if ((flags & 0x60) != 0L) {
            recyclerViewVisibility = theEnabled ? 0 : 8;
            if ((flags & 0x60) != 0L)
                flags |= theEnabled ? 1024 : 512;

        }
        // 0x08 is setEnabled's bit; the value read into theLoading becomes trailerBinding's
        // visible flag.
        if ((0x48 & flags) != 0L) {
            this.trailerBinding.setVisible(theLoading);
        }

        if ((flags & 0x60) != 0L) {
            this.recycler.setVisibility(recyclerViewVisibility);
        }

        if ((flags & 0x50) != 0L) {
            this.progressInclude.getRoot().setVisibility(progressInclude_root_visibility);
        }

        // Nested bindings are flushed after this layout's own values are pushed, so trailerBinding
        // applies its new visible flag in this same pass.
        ViewDataBinding.executeBindingsOn(this.pagerList);
        ViewDataBinding.executeBindingsOn(this.progressInclude);
        ViewDataBinding.executeBindingsOn(this.trailerBinding);
        ViewDataBinding.executeBindingsOn(this.appBarInclude);

        // The stub has no binding until it is inflated, so this step is skipped before then.
        if (this.errorStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.errorStub.getBinding());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True if this layout or any of the four included bindings has queued work.
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        if (this.pagerList.hasPendingBindings()) {
            return true;
        }
        if (this.progressInclude.hasPendingBindings()) {
            return true;
        }
        if (this.trailerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.appBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 0x40, dropping any earlier bits; since 0x48, 0x50 and 0x60 all contain
            // it, a full rebind pushes all three values.
            this.pendingFlags = 0x40L;
        }
        this.pagerList.invalidateAll();
        this.progressInclude.invalidateAll();
        this.trailerBinding.invalidateAll();
        this.appBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observed slots 0, 1 and 2 map to bits 1, 2 and 4 when field id 0 changes; any other slot
        // or field id returns false.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.pendingFlags |= 1L;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.pendingFlags |= 2L;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.pendingFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.pagerList.setLifecycleOwner(lifecycleOwner);
        this.progressInclude.setLifecycleOwner(lifecycleOwner);
        this.trailerBinding.setLifecycleOwner(lifecycleOwner);
        this.appBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int BR, Object object) {
        boolean variableSet = true;
        if (50 == BR) {
            setEnabled((Boolean) object);
        } else if (29 == BR) {
            setLoading((Boolean) object);
        } else if (98 == BR) {
            setVisible((Boolean) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLoading(boolean value) {
        // Stores into the field read as theVisible under bit 0x10; for example setLoading(false)
        // makes the progressInclude root GONE at the next bind.
        this.visible = value;
        synchronized (this) {
            this.pendingFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final void setEnabled(boolean value) {
        // Stores into the field read as theLoading under bit 0x08, which feeds
        // trailerBinding.setVisible.
        this.loading = value;
        synchronized (this) {
            this.pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final void setVisible(boolean value) {
        // Stores into the field read as theEnabled under bit 0x20; true shows the recycler and
        // false sets it GONE.
        this.enabled = value;
        synchronized (this) {
            this.pendingFlags |= 0x20L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

}
