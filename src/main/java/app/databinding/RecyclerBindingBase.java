/*
 * Abstract binding for a layout that holds one RecyclerView, with a nullable Boolean visible
 * variable that subclasses apply through setVisible.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final RecyclerView list;

    public Boolean visible;
    public RecyclerBindingBase(Object _bindingComponent, View root, RecyclerView list) {
        super(_bindingComponent, root, 0);
        this.list = list;
    }

    public abstract void setVisible(Boolean visible);
}
