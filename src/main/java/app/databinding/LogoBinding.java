/*
 * Binding for a layout with a constraint layout and a logo image and no bound variables.
 * invalidateAll sets a dirty bit and requests a rebind, executeBindings only clears it, and
 * hasPendingBindings reports whether that bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import uy.com.adinet.adinettv.R;

public final class LogoBinding extends ActivitySplashBinding {
  public static final SparseIntArray viewIds;
  
  public long dirtyFlags;
  
  public LogoBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout, ImageView logo) {
    super(bindingComponent, root,
        constraintLayout, logo);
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
      // Any nonzero value works, because only a zero check reads the flags.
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
    // Reports every variable id as handled, even though none is stored.
    return true;
  }
  
  static {
    viewIds = new SparseIntArray();
    // Only the logo view is looked up by id, at index 1.
    viewIds.put(R.id.logo, 1);
  }
}
