/*
 * Binding for a layout with one button and no bound variables, so no values are ever pushed into
 * views. invalidateAll sets a dirty bit and requests a rebind, executeBindings only clears that
 * bit, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.media.R;

public final class ClearButtonBinding extends SingleButtonBinding {
  /**
   * Maps the title, description, guide and clear-button view ids to the indices 1 to 4.
   */
  public static final SparseIntArray viewIds;
  
  public long dirtyFlags;
  
  public ClearButtonBinding(Object bindingComponent, View root, Button button) {
    super(bindingComponent, root, button);
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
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
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every variable id, even though nothing is stored.
    return true;
  }
  
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.title, 1);
    viewIds.put(uy.com.adinet.adinettv.R.id.description, 2);
    viewIds.put(uy.com.adinet.adinettv.R.id.mid_guide, 3);
    viewIds.put(uy.com.adinet.adinettv.R.id.clear_button, 4);
  }
}
