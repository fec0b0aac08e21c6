/*
 * Abstract binding for a selectable radio row with a clickable area, a check icon, an image holder
 * and title and subtitle texts; its title, selected and subtitle variables are bound by
 * RadioOptionBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBinding extends ViewDataBinding {
  public final View clickableView;

  public final ImageView radioIcon;

  public final TextView subtitleView;

  public final FrameLayout imageContainer;

  public final ImageView radioImageIcon;

  public final TextView titleView;

  public String title;

  /**
   * Boxed, so null is allowed; RadioOptionBinding treats null as not selected and hides the check
   * icon.
   */
  public Boolean selected;

  public String subtitle;

  public RadioItemBinding(Object _bindingComponent, View _root,
      View clickableView, ImageView radioIcon, TextView subtitleView, FrameLayout imageContainer,
      ImageView radioImageIcon, TextView titleView) {
    // No observable fields are tracked; values change only through the setters.
    super(_bindingComponent, _root, 0);
    this.clickableView = clickableView;
    this.radioIcon = radioIcon;
    this.subtitleView = subtitleView;
    this.imageContainer = imageContainer;
    this.radioImageIcon = radioImageIcon;
    this.titleView = titleView;
  }

  public abstract void setTitle(String title);

  public abstract void setSelected(Boolean selected);

  public abstract void setSubtitle(String subtitle);
}
