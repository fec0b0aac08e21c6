/*
 * Abstract base for the progress overlay layout, with a single visible flag whose setter a
 * concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutProgressOverlayBinding extends ViewDataBinding {
    public boolean visible;

    public abstract void setVisible(boolean visible);

    public LayoutProgressOverlayBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
