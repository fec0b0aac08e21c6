/*
 * Thin abstract pass-through that forwards the binding component, root view and local field count
 * to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleViewBinding extends ViewDataBinding {
    public SimpleViewBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
