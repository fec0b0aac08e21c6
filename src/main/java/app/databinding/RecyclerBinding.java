/*
 * Abstract base for a layout built around a RecyclerView, holding that view and the enabled and
 * loading variables, whose setters a concrete subclass implements; it reserves no local observed
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public Boolean enabled;
    public Boolean loading;
    public final RecyclerView recyclerView;

    public abstract void setEnabled(Boolean bool);

    public abstract void setLoading(Boolean bool);

    public RecyclerBinding(Object bindingComponent, View view, RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }
}
