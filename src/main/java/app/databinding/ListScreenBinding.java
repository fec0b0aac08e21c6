/*
 * Binds a list screen that includes a progress overlay and a toolbar as child bindings, shows an
 * empty-state text and holds the list recycler. setLoading and setEmptyState set dirty bits 0x2
 * and 0x4, a toolbar change sets 0x1 and invalidateAll sets 0x8. executeBindings applies the
 * changed values and then always runs both children's pending bindings. Pending checks,
 * invalidation and lifecycle owner changes go to both children as well.
 */
package app.databinding;

import androidx.lifecycle.LifecycleOwner;

import uy.com.adinet.adinettv.R;

public final class ListScreenBinding extends app.databinding.ListBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five slots: root index 0 includes the progress overlay into slot 2 and the toolbar into
        // slot 3; slot 1 is the tagged empty view and slot 4 the list, found by R.id.listContents.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"layout_progress_overlay", "layout_toolbar"},
                new int[]{2, 3},
                new int[]{R.layout.layout_progress_overlay, R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.listContents, 4);
    }

    public long dirtyFlags = -1L;

    public final app.databinding.LayoutProgressOverlayBinding progressBinding;

    public ListScreenBinding (android.view.View rootView, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 5, sIncludes, sViewsWithIds));
    }

    private ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (app.databinding.LayoutToolbarBinding) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[4]);
        this.rootLayout.setTag(null);
        // setContainedBinding makes this binding the parent of each included binding, so their
        // rebind requests run through this one.
        setContainedBinding(this.containerToolbar);
        this.progressBinding = (app.databinding.LayoutProgressOverlayBinding) bindings[2];
        setContainedBinding(this.progressBinding);
        this.emptyView = (android.widget.TextView) bindings[1];
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 50 and 87 match those notified by setLoading and setEmptyState; the Boolean argument
        // is unboxed into the setter's boolean parameter.
        if (50 == variableId) {
            setLoading((Boolean) variable);
        } else if (87 == variableId) {
            setEmptyState((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final void setEmptyState(boolean EmptyState) {
        this.emptyState = EmptyState;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loading = this.loading;
        boolean emptyState = this.emptyState;
        int emptyViewVisibility = 0;
        boolean notEmptyState = false;

        // 0xc is the empty-state bit plus full refresh. Example: setEmptyState(true) sets 0x4,
        // notEmptyState becomes false and the empty view turns VISIBLE; with false it turns GONE.
        if ((dirtyFlags & 0xcL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {
                // read !emptyState ? View.GONE : View.VISIBLE
                notEmptyState = !emptyState;
                if ((dirtyFlags & 0xcL) != 0) {
                    emptyViewVisibility = ((notEmptyState) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }

        }
        // 0xa is the loading bit plus full refresh, so setEmptyState alone (0x4) leaves the
        // overlay untouched.
        if ((dirtyFlags & 0xaL) != 0) {

            this.progressBinding.setVisible(loading);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.emptyView.setVisibility(emptyViewVisibility);
        }
        // Both children run on every pass whatever bits were set, so a toolbar change (bit 0x1,
        // used by no mask here) is still applied through this call.
        executeBindingsOn(this.progressBinding);
        executeBindingsOn(this.containerToolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, so this binding reports pending when only the
        // overlay or toolbar changed.
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (containerToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Full refresh also invalidates both children so their views are rebuilt in the same
            // pass.
            dirtyFlags = 0x8L;
        }
        progressBinding.invalidateAll();
        containerToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarBinding((app.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarBinding(LayoutToolbarBinding ToolbarBinding, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same lifecycle owner, so their observed data follows the same
        // lifecycle as this screen.
        progressBinding.setLifecycleOwner(lifecycleOwner);
        containerToolbar.setLifecycleOwner(lifecycleOwner);
    }

    public final android.widget.TextView emptyView;
}
