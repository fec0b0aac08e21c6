/*
 * Binds the settings layout, whose root contains an included toolbar and an included progress
 * overlay that is shown according to showOverlay. Setters record a bit in mDirtyFlags under the
 * object lock and request a rebind. executeBindings then reads and clears the flags in one locked
 * step, applies what changed, and runs both child bindings. invalidateAll marks this binding and
 * both children dirty, so the first pass after construction sets the overlay and refreshes both
 * includes.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import uy.com.adinet.adinettv.R;

public final class ActivitySettingsBindingImpl extends ActivitySettingsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Bit 1 marks a change reported by the toolbar include, bit 2 a new showOverlay value, and bit
     * 4 a full invalidation.
     */
    public long mDirtyFlags;
    public final LayoutProgressOverlayBinding mboundView2;

    public ActivitySettingsBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills three slots: the root at 0, then, as listed in sIncludes, the toolbar
        // include at 1 and the overlay include at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ToolbarBinding) bindings[1]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (LayoutProgressOverlayBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setContainedBinding(this.topbar);
        setRootTag(root);
        // The -1 set above is replaced here by bit 4 alone, which is enough because the overlay
        // mask includes that bit.
        invalidateAll();
    }

    @Override
    public final void setShowOverlay(boolean showOverlay) {
        this.showOverlay = showOverlay;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Id 50 is the same variable id that setVariable accepts.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean showOverlay = this.showOverlay;
        // Mask 6 covers bits 2 and 4, so the overlay updates on a new flag or a full invalidation.
        // A toolbar change alone, which is bit 1, skips this step.
        if ((dirtyFlags & 6) != 0) {
            this.mboundView2.setVisible(showOverlay);
        }
        // The children run after this binding's own step, whether or not any flag was set.
        executeBindingsOn(this.topbar);
        executeBindingsOn(this.mboundView2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.topbar.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.topbar.invalidateAll();
        this.mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the observed toolbar include, and other ids are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTopbar((ToolbarBinding) object, fieldId);
    }

    private boolean onChangeTopbar(ToolbarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topbar.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        if (50 != variableId) {
            return false;
        }
        // The cast unboxes the value, so a null value throws NullPointerException.
        setShowOverlay((Boolean) obj);
        return true;
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        // The root at index 0 includes two layouts, which go to slots 1 and 2, matching the casts
        // in the constructor.
        includedLayouts.setIncludes(0, new String[]{"layout_simple_topbar", "layout_progress_overlay"}, new int[]{1, 2}, new int[]{R.layout.layout_simple_topbar, R.layout.layout_progress_overlay});
    }
}
