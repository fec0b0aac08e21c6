/*
 * Abstract binding holding a ConstraintLayout container and a RecyclerView, with no variables of
 * its own; MoreMenuBinding extends it.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final RecyclerView recycler;

  public RecyclerLayoutBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, RecyclerView recycler) {
    // Zero tracked observable fields, so the views are only ever set from code.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.recycler = recycler;
  }
}
