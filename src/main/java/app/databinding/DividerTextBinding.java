/*
 * Shows a title in a label and toggles a divider's visibility from a nullable enabled flag.
 * Setters store the value, set a dirty bit under the lock and request a rebind; executeBindings
 * snapshots and clears the bits and rewrites only the views whose bits are set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DividerTextBinding extends ContainerBinding  {

    /**
     * Bits: 0x1 title, 0x2 enabled, 0x4 full invalidation; the constructor's invalidateAll
     * replaces the -1 start value.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView label;
    @NonNull
    public final View divider;

    /**
     * Id 109 goes to setTitle and 100 to setEnabled; any other id returns false and changes
     * nothing, and a value of the wrong type fails at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (109 == variableId) {
            setTitle((String) variable);
        }
        else if (100 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        // The lock keeps this bit from being lost to a concurrent clear in executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public final void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    public DividerTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, null));
    }

    /**
     * Slot 0 is the root LinearLayout, slot 1 the label and slot 2 the divider, all found by
     * layout tag.
     */
    private DividerTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together means a setter running during this pass leaves its
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        Boolean enabled = this.enabled;
        // 0x6 is enabled or full invalidation; safeUnbox makes a null enabled false, so the
        // divider is GONE, while true leaves 0, which is View.VISIBLE.
        long enabledDirty = dirtyFlags & 0x6L;
        int isEnabledViewVISIBLEViewGONE = 0;
        if (enabledDirty != 0) {
            boolean safeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
            if (enabledDirty != 0) {
                dirtyFlags |= safeUnboxEnabled ? 0x10L : 0x8L;
            }
            // read enabled ? View.VISIBLE : View.GONE
            if (!safeUnboxEnabled) {
                isEnabledViewVISIBLEViewGONE = View.GONE;
            }
        }
        // 0x5 is title or full invalidation, so calling only setEnabled (flags 0x2) leaves the
        // label untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.label, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.divider.setVisibility(isEnabledViewVISIBLEViewGONE);
        }
    }
}
