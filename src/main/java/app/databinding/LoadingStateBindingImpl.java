/*
 * Shows one of two states for a list. An enabled flag switches between the container and the
 * spinner, and an expanded flag switches between the status label and the recycler. Setters store
 * the value, set a dirty bit and request a rebind. executeBindings takes the mask and applies only
 * the visibility pairs whose bits are set. The enabled, expanded and recyclerView fields it writes
 * are inherited from ToggleListBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadingStateBindingImpl extends ToggleListBinding {
    /**
     * Bits: 0x1 enabled, 0x2 expanded, 0x8 full rebind.
     */
    public long dirtyFlags;
    public final ConstraintLayout container;
    public final TextView statusLabel;
    public final ProgressBar spinner;

    public LoadingStateBindingImpl(final View root, final DataBindingComponent bindingComponent) {
        // Five slots with no includes and no id table: 0 root, 1 container, 2 recycler, 3 status
        // label, 4 spinner.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private LoadingStateBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2]);
        // Set to all ones, then replaced by invalidateAll at the end of the constructor.
        this.dirtyFlags = (long)(-1);
        ((ConstraintLayout) bindings[0]).setTag(null);
        final ConstraintLayout constraintLayout = (ConstraintLayout)bindings[1];
        this.container = constraintLayout;
        this.container.setTag(null);
        final TextView textView = (TextView)bindings[3];
        this.statusLabel = textView;
        this.statusLabel.setTag(null);
        final ProgressBar progressBar = (ProgressBar)bindings[4];
        this.spinner = progressBar;
        this.spinner.setTag(null);
        // The recycler was handed to the parent, so its tag is cleared through the inherited
        // field.
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, and both visibility branches test it.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            // The value must be a non-null Boolean, since it is cast and unboxed.
            setEnabled((boolean) variable);
        }
        else if (19 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (54 == variableId) {
            // accepted but not bound in this layout
            String subtitle = (String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setExpanded(boolean expanded) {
        // The value is stored before the bit is set, so a pass that sees the bit reads the new
        // value.
        this.expanded = expanded;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Ids 19 and 50 match the ones setVariable routes on.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The mask is copied and cleared under the lock, so bits set during this pass wait for
            // the next one.
            this.dirtyFlags = 0;
        }
        boolean enabled = this.enabled;
        boolean expanded = this.expanded;
        int containerVisibility = 0;
        int spinnerVisibility = 0;
        int labelVisibility = 0;
        int recyclerVisibility = 0;

        // 0x9 covers enabled and full rebind.
        long enabledDirty = dirtyFlags & 0x9L;
        if (enabledDirty != 0) {
            if (enabledDirty != 0) {
                dirtyFlags |= enabled ? 0x820L : 0x410L;
            }
            // When enabled is true, the container is hidden and the spinner shown. When it is
            // false, the reverse holds, so one of the two is always visible.
            containerVisibility = enabled ? android.view.View.GONE : android.view.View.VISIBLE;
            spinnerVisibility = enabled ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // 0xa covers expanded and full rebind.
        long expandedDirty = dirtyFlags & 0xaL;
        if (expandedDirty != 0) {
            if (expandedDirty != 0) {
                dirtyFlags |= expanded ? 0x280L : 0x140L;
            }
            // When expanded is true, the label is shown and the recycler hidden. When it is false,
            // the reverse holds.
            labelVisibility = expanded ? android.view.View.VISIBLE : android.view.View.GONE;
            recyclerVisibility = expanded ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // The locals start at 0, which equals VISIBLE, so each pair is applied only under the same
        // mask that computed it. Otherwise an untouched pair would be forced visible.
        if ((dirtyFlags & 0x9L) != 0) {
            this.container.setVisibility(containerVisibility);
            this.spinner.setVisibility(spinnerVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.statusLabel.setVisibility(labelVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }
    }
}
