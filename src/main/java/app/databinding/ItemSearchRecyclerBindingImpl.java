/*
 * Concrete binding for a search result row: setText stores the text in the base class's text
 * field, flags it and requests a rebind, and executeBindings then writes it into label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import uy.com.adinet.adinettv.R;

public final class ItemSearchRecyclerBindingImpl extends ItemSearchRecyclerBinding {
  /**
   * Pairs the card image and image view ids with binding slots 2 and 3.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();;  static {
    viewIdMap.put(R.id.cardImage, 2);
    viewIdMap.put(R.id.image, 3);
  }

  /**
   * Bits: 0x1 for text and 0x4 for the full refresh from invalidateAll.
   */
  public long mDirtyFlags;

  public ItemSearchRecyclerBindingImpl(Object bindingComponent, View root, ImageView icon, TextView label) {
    super(bindingComponent, root, icon, label);
  }

  @Override
  public final void setText(String text) {
    this.text = text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String text = this.text;

    // 0x5 is the text bit or full refresh, so label is set on the first full bind even while text
    // is still null.
    if ((dirtyFlags & 0x5L) != 0) {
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
    if (113 == variableId) {
      setText((java.lang.String) variable);
    }
    else if (70 == variableId) {
      // accepted but not bound to any view; only type-checked
      java.lang.Boolean flag = (java.lang.Boolean) variable;
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
