/*
 * Base binding for a layout with one button, kept in a final field. It tracks no observable fields
 * and declares no variables, leaving all binding work to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding extends ViewDataBinding {
  
  @NonNull public final Button button;
  
  public SingleButtonBinding(Object _bindingComponent, View _root,
      Button button) {
    super(_bindingComponent, _root, 0);
    this.button = button;
  }
}
