package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a radio row. It holds the views and the title, selected and subtitle variables, and
 * subclasses push those into the views.
 */
public abstract class RadioItemBinding extends ViewDataBinding {
  public final View radioContainer;

  public final ImageView radioIcon;

  public final TextView subtitleView;

  public final FrameLayout imageContainer;

  public final ImageView clickableView;

  public final TextView titleView;

  public String title;

  public Boolean selected;

  public String subtitle;

  public RadioItemBinding(Object _bindingComponent, View _root,
      View radioContainer, ImageView radioIcon, TextView subtitleView, FrameLayout imageContainer,
      ImageView clickableView, TextView titleView) {
    // Passing 0 tracks no observable fields, so onFieldChange in subclasses has nothing to handle.
    super(_bindingComponent, _root, 0);
    this.radioContainer = radioContainer;
    this.radioIcon = radioIcon;
    this.subtitleView = subtitleView;
    this.imageContainer = imageContainer;
    this.clickableView = clickableView;
    this.titleView = titleView;
  }

  public abstract void setTitle(String title);

  public abstract void setSelected(Boolean selected);

  public abstract void setSubtitle(String subtitle);
}
