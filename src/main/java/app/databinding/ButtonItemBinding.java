/*
 * Abstract binding around a single Button, carrying one MyAccountCallbacks variable that a
 * subclass sets and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.settings.MyAccountCallbacks;

public abstract class ButtonItemBinding extends ViewDataBinding {
  public final Button button;

  public MyAccountCallbacks item;

  public ButtonItemBinding(Object _bindingComponent, View _root, Button button) {
    // No observable fields are tracked; the item changes only through setItem.
    super(_bindingComponent, _root, 0);
    this.button = button;
  }

  public abstract void setItem(MyAccountCallbacks item);
}
