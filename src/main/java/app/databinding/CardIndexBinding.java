/*
 * Loads a default image into the left icon of a card, choosing it from a label string. setLabel
 * marks bit 0x1 and requests a rebind, and invalidateAll marks 0x2. executeBindings reads and
 * clears the bits under the lock and reloads the image when either bit is set. No fields are
 * observed, so onFieldChange always reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.catalog.ContentViewUtils;
import uy.com.adinet.adinettv.R;

public final class CardIndexBinding extends ItemToptenContentBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // cardView and indexView are found by id as views 2 and 3 but receive no bindings.
    sViewsWithIds.put(R.id.cardView, 2);
    sViewsWithIds.put(R.id.indexView, 3);
  }

  public long dirtyFlags;
  public CardIndexBinding(Object bindingComponent, View root, CardView card,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon) {
    super(bindingComponent, root, card, leftIcon, rightIcon);
  }
  @Override
  public final void setLabel(String label) {
    this.label = label;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String label = this.label;

    // 0x3 is a label change (0x1) or invalidation (0x2). After invalidateAll alone, the image is
    // loaded with the stored label, which may still be null.
    if ((dirtyFlags & 0x3L) != 0) {

      ContentViewUtils.loadDefaultImage(this.leftIcon, label);
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other variable id leaves the label untouched and returns false.
    if (30 == variableId) {
      setLabel((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
