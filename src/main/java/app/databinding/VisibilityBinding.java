/*
 * Abstract binding with a single boolean, visible, which subclasses set through setVisible; the
 * caller supplies the local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VisibilityBinding extends ViewDataBinding {
    public boolean visible;

    public VisibilityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVisible(boolean visible);

}
