/*
 * Abstract base for a layout with a title, an action button, a list and a progress overlay; it
 * holds the bound views and the title and actionEnabled variables, and a concrete subclass
 * implements the setters and the rebind logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {
    public final Button actionButton;
    public Boolean actionEnabled;
    public final LayoutProgressOverlayBinding progressBinding;
    public final RecyclerView listView;
    public String title;
    public final TextView titleView;

    public abstract void setActionEnabled(Boolean actionEnabled);

    public abstract void setTitle(String title);

    public ButtonListBinding(Object bindingComponent, View view, Button actionButton, LayoutProgressOverlayBinding progressBinding, TextView titleView, RecyclerView listView) {
        // One local observed field, which the subclass uses for the included progress overlay.
        super(bindingComponent, view, 1);
        this.actionButton = actionButton;
        this.progressBinding = progressBinding;
        this.titleView = titleView;
        this.listView = listView;
    }
}
