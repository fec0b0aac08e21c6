/*
 * Abstract data-binding holder for a layout with one button and two text views, exposing title,
 * subtitle, value and visible variables whose setters a concrete subclass implements to push them
 * into the views; inflate builds the layout and returns its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionBinding extends ViewDataBinding {
  public static final int bindingVersion = 0;

  public final Button button;

  public final TextView label;

  public final TextView valueView;

  public String title;

  public String subtitle;

  public String value;

  public Boolean visible;

  public ActionBinding(Object _bindingComponent, View _root, Button button, TextView label,
      TextView valueView) {
    // Zero tracked observable fields, so values reach the views only through the setters and a
    // rebind.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.label = label;
    this.valueView = valueView;
  }

  /** Inflates special_event_association_start_layout, the cover of an event section that asks for access. */
  public static ActionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and attaches the new views to root only when attachToRoot
    // is true.
    return ViewDataBinding.inflateInternal(inflater, uy.com.adinet.adinettv.R.layout.special_event_association_start_layout, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setVisible(Boolean visible);

  public abstract void setValue(String value);
}
