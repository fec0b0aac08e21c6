/*
 * Binding for a delete-service row that shows text in the label: setText flags a dirty bit and
 * schedules a rebind, and executeBindings copies the text into the label when that bit or the
 * full-refresh bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import uy.com.adinet.adinettv.R;

public final class DeleteServiceBinding extends ImageTextBinding {
  /**
   * Pairs the delete button's view id with binding slot 2.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();;  static {
    viewIdMap.put(R.id.button_delete_service, 2);
  }

  /**
   * Bits: 0x2 for text and 0x4 set by invalidateAll; the 0x6 mask in executeBindings tests either
   * one.
   */
  public long mDirtyFlags;

  public DeleteServiceBinding(Object bindingComponent, View root, ImageView icon, TextView label) {
    super(bindingComponent, root, icon, label);
  }

  @Override
  public final void setText(String text) {
    this.mText = text;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String text = this.mText;

    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Full-refresh bit; because the 0x6 mask includes it, the label is rewritten even if
        // setText never ran.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (56 == variableId) {
      // accepted but not bound to any view; only type-checked
      View.OnClickListener listener = (View.OnClickListener) variable;
    }
    else if (65 == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
