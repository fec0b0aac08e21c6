/*
 * Declares a recycler plus expanded and enabled flags whose setters a subclass implements. No
 * local fields are observed, since 0 is passed to super.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToggleListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public boolean expanded;

  public boolean enabled;

  public ToggleListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  public abstract void setExpanded(boolean expanded);

  public abstract void setEnabled(boolean enabled);
}
