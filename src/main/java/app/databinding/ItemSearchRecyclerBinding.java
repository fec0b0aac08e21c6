package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for an icon plus label. Subclass setText pushes text into label. It is an ImageTextBinding
 * (its icon is the image), as the search results' holders take it.
 */
public abstract class ItemSearchRecyclerBinding extends ImageTextBinding {
  public final ImageView icon;

  public final TextView label;

  public String text;

  public ItemSearchRecyclerBinding(Object _bindingComponent, View _root, ImageView icon, TextView label) {
    super(_bindingComponent, _root, icon, label);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setText(String text);
}
