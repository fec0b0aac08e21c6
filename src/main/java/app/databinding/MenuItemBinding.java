/*
 * Base class for menu-row bindings. It holds the icon, arrow icon and text views plus a nullable
 * label that a subclass binds to the text through setLabel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBinding extends ViewDataBinding {
  
  @NonNull public final ImageView menuItemIcon;
  
  @NonNull public final ImageView menuItemArrowIcon;
  
  @NonNull public final TextView menuItemText;
  
  @Nullable public String label;
  
  public MenuItemBinding(Object _bindingComponent, View _root,
      ImageView menuItemIcon, ImageView menuItemArrowIcon, TextView menuItemText) {
    // No observable fields are tracked; the label reaches the views only through setLabel.
    super(_bindingComponent, _root, 0);
    this.menuItemIcon = menuItemIcon;
    this.menuItemArrowIcon = menuItemArrowIcon;
    this.menuItemText = menuItemText;
  }
  
  public abstract void setLabel(@Nullable String label);
}
