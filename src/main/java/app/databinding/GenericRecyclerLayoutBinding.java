/*
 * Binding for a layout with a root LinearLayout and a RecyclerView found by id; it binds no
 * variables, so its dirty flag only records that a first pass is pending. invalidateAll sets that
 * flag and executeBindings just clears it.
 */
package app.databinding;

import uy.com.adinet.adinettv.R;

public final class GenericRecyclerLayoutBinding extends app.databinding.BaseLayoutBinding {

    /**
     * Maps R.id.collection_recycler to slot 1 so mapBindings collects the recycler by id even
     * without a binding tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.collection_recycler, 1);
    }

    public long dirtyFlags = -1L;


    private GenericRecyclerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                              android.view.View root, Object[] bindings) {
        // Zero local observable fields, so nothing here is observed for changes.
        super(bindingComponent, root, 0);
        androidx.recyclerview.widget.RecyclerView collectionRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public GenericRecyclerLayoutBinding(android.view.View rootView, androidx.databinding.DataBindingComponent bindingComponent) {
        // Two slots: 0 the root layout, 1 the recycler.
        this(bindingComponent, rootView,
                mapBindings(bindingComponent, rootView, 2, null, sViewsWithIds));
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
