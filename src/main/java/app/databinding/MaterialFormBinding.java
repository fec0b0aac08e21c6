/*
 * Holds a form's button and text input, both stored as given, with no bindable variables; the base
 * class is told there are zero observable fields to track.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class MaterialFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextInputEditText input;

  public MaterialFormBinding(Object _bindingComponent, View _root,
      MaterialButton button, TextInputEditText input) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.input = input;
  }
}
