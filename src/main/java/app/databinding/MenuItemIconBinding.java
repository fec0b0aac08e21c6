/*
 * Binds a menu row's label to its text view. setLabel stores the text, sets bit 1 and requests a
 * rebind, and invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock,
 * then writes the label whenever either bit is set, so a null label clears the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uy.com.adinet.adinettv.R;

public final class MenuItemIconBinding extends MenuItemBinding {
  public static final SparseIntArray viewIds;
  
  public long dirtyFlags;
  
  public MenuItemIconBinding(Object bindingComponent, View root, ImageView menuItemIcon, ImageView menuItemArrowIcon, TextView menuItemText) {
    super(bindingComponent, root,
        menuItemIcon, menuItemArrowIcon, menuItemText);
  }
  
  @Override
  public final void setLabel(@Nullable String label) {
    this.label = label;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(52);
    super.requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    String label = this.label;
    // Example: after setLabel the flags are 1, and after invalidateAll they are 2. Both give a
    // nonzero result with 0x3, so the text is written.
    if ((dirtyFlags & 0x3L) != 0L)
      TextViewBindingAdapter.setText(this.menuItemText, label); 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 52 is the label, the same id setLabel reports to property-change listeners; other ids
    // return false.
    if (52 == variableId) {
      setLabel((String)variable);
      return true;
    } 
    return false;
  }
  
  static {
    viewIds = new SparseIntArray();
    // The two icons are looked up by id at indices 2 and 3; the text view is not in this map.
    viewIds.put(R.id.menuItemIcon, 2);
    viewIds.put(R.id.menuItemArrowIcon, 3);
  }
}
