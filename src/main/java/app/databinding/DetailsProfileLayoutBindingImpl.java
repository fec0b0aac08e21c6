/*
 * Maps the layout's eight slots once, hands the toolbar binding and four views to the superclass,
 * keeps the overlay binding itself and registers both includes as contained. The only value this
 * binding writes anywhere is mVisible, which goes into the overlay binding. Changes in the toolbar
 * binding reach this class through onFieldChange, and setters and invalidateAll mark bits that
 * executeBindings consumes under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import uy.com.adinet.adinettv.R;

/**
 * Binding for a layout whose root includes a progress overlay and a toolbar; the toolbar binding
 * is stored as containerToolbar.
 */
public final class DetailsProfileLayoutBindingImpl extends DetailsProfileLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        // Slot 0 is the root ConstraintLayout, slots 1 and 2 hold the included overlay and
        // toolbar, and slots 3 to 7 are views located by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, 
            new String[] {"layout_progress_overlay", "layout_toolbar"},
            new int[] {1, 2},
            new int[] {R.layout.layout_progress_overlay, R.layout.layout_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.coverContainer, 3);
        viewIdMap.put(R.id.cover_image, 4);
        viewIdMap.put(R.id.contentTitle, 5);
        viewIdMap.put(R.id.contentDetails, 6);
        viewIdMap.put(R.id.recyclerLayout, 7);
    }

    public final LayoutProgressOverlayBinding progressOverlayBinding;

    public DetailsProfileLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private DetailsProfileLayoutBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // This superclass takes root first and the binding component in the middle; slots 6 and 5
        // go in as text views, 4 as the image, 7 as the recycler and 2 as the toolbar binding.
        super(root
                , (TextView) bindings[6], (TextView) bindings[5], (AppCompatImageView) bindings[4], (RecyclerView) bindings[7]
                , bindingComponent
                , (LayoutToolbarBinding) bindings[2]
                );
        // Contained registration routes rebind requests from the toolbar and overlay bindings
        // through this parent.
        this.setContainedBinding(this.containerToolbar);
        this.progressOverlayBinding = (LayoutProgressOverlayBinding) bindings[1];
        this.setContainedBinding(this.progressOverlayBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xa mask, so the first pass pushes mVisible into the
                // overlay.
                mDirtyFlags = 0x8L;
        }
        progressOverlayBinding.invalidateAll();
        containerToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressOverlayBinding.hasPendingBindings()) {
            return true;
        }
        if (containerToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 50 writes mVisible inline rather than through a setter, then sets bit 0x2 and
        // schedules a rebind.
        if (50 == variableId) {
            this.mVisible = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(50);
            super.requestRebind();
        }
        else if (94 == variableId) {
            ((Boolean) variable).booleanValue();
        }
        else {
            // Unknown ids return false, so callers can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding (containerToolbar).
                return onChangeHeader((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(LayoutToolbarBinding Header, int fieldId) {
        // Only fieldId 0 sets bit 0x1; that bit lies outside the 0xa mask, so the resulting pass
        // reruns the child bindings without rewriting the overlay's visibility.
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

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both included bindings receive the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        progressOverlayBinding.setLifecycleOwner(lifecycleOwner);
        containerToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visible = mVisible;
        // Example: setVariable(50, true) leaves 0x2, and 0x2 & 0xa is nonzero, so the overlay gets
        // setVisible(true); the toolbar bit 0x1 alone misses the mask.
        if ((dirtyFlags & 0xaL) != 0) {
            this.progressOverlayBinding.setVisible(visible);
        }
        // The overlay runs after it has received its new visibility, so its own pass uses the
        // current value.
        executeBindingsOn(progressOverlayBinding);
        executeBindingsOn(containerToolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containerToolbar
        flag 1 (0x2L): visible
    flag mapping end*/
}
