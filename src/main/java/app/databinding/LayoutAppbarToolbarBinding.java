/*
 * Binding for an app bar layout that includes a toolbar layout; it has no variables of its own and
 * mostly forwards work to the header binding held by the base class. executeBindings,
 * hasPendingBindings, invalidateAll and setLifecycleOwner each pass through to that child so it
 * stays in step with this binding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import uy.com.adinet.adinettv.R;

public final class LayoutAppbarToolbarBinding extends app.databinding.AppBarBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Two slots; root index 0 includes layout_toolbar into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[]{"layout_toolbar"},
                new int[]{1},
                new int[]{R.layout.layout_toolbar});
    }

    /**
     * Starts at 0; only invalidateAll (0x2) or a header change (0x1) sets it.
     */
    public long dirtyFlags;

    public LayoutAppbarToolbarBinding(Object bindingComponent,
                          android.view.View root,
                          com.google.android.material.appbar.AppBarLayout appBarLayout, app.databinding.LayoutToolbarBinding toolbarBinding) {
        super(bindingComponent, root, appBarLayout, toolbarBinding);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the header's pending bindings after clearing the local flags, so one call here
        // refreshes the toolbar too.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((app.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(LayoutToolbarBinding HeaderBinding, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Returning true tells the framework this binding is now dirty and must be rebound.
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh reaches the toolbar's views.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }
}
