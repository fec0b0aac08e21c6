/*
 * Declares the recycler, the title view and an included app-bar binding, plus the subtitle value
 * that a subclass such as AppBarListBinding writes into the title view. One local field is
 * observed, and that subclass uses it for the app-bar include.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitleBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final AppCompatTextView titleView;

  public final AppBarBinding appBarToolbar;

  /**
   * Writing this field directly marks nothing dirty. Only setSubtitle schedules a rebind.
   */
  public String subtitle;

  public TitleBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, AppCompatTextView titleView, AppBarBinding appBarToolbar) {
    super(_bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.appBarToolbar = appBarToolbar;
  }

  public abstract void setSubtitle(String subtitle);
}
