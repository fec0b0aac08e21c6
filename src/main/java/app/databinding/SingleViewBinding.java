/*
 * Abstract binding that holds one view in the bindable mView. The second constructor does not set
 * mView and instead passes a caller-chosen observable field count to the base class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
  @Bindable public Object mView;

  public SingleViewBinding(Object _bindingComponent, View _root, View view) {
    super(_bindingComponent, _root, 0);
    this.mView = view;
  }

  public SingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
