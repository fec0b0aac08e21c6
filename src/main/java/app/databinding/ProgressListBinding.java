/*
 * Abstract base for a list with a progress overlay. It holds the RecyclerView, the overlay's
 * binding and the loading and empty values, and leaves their setters to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBinding extends ViewDataBinding {
    public final RecyclerView list;

    public final LayoutProgressOverlayBinding progressOverlay;

    public boolean loading;

    public boolean empty;

    public ProgressListBinding(Object _bindingComponent, View _root,
            RecyclerView list, LayoutProgressOverlayBinding progressOverlay) {
        // Reserves one local field slot, which OverlayListBinding uses for the overlay binding.
        super(_bindingComponent, _root, 1);
        this.list = list;
        this.progressOverlay = progressOverlay;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setEmpty(boolean empty);

}
