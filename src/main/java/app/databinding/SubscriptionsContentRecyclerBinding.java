/*
 * Declares a recycler, an included section header and a placeholder text view, plus the title and
 * sectionVisible values that a subclass pushes into them. One local field is observed, passed as 1
 * to super, and the subclass uses it for the included header.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubscriptionsContentRecyclerBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SectionHeaderBinding sectionHeader;

  public final TextView placeholder;

  public String title;

  public Boolean sectionVisible;

  public SubscriptionsContentRecyclerBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, SectionHeaderBinding sectionHeader, TextView placeholder) {
    super(_bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
    this.sectionHeader = sectionHeader;
    this.placeholder = placeholder;
  }

  public abstract void setTitle(String title);

  public abstract void setSectionVisible(Boolean sectionVisible);
}
