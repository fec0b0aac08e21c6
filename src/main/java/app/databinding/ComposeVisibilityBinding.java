/*
 * Shows or hides a Compose view from a nullable connected flag. setVariable with id 37 stores the
 * flag, sets bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings takes and
 * clears the flags under the lock, then sets the view to VISIBLE when the flag is true and to GONE
 * otherwise, with null counting as false.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public final class ComposeVisibilityBinding extends ItemBaseBinding {
  public long dirtyFlags;
  
  public ComposeVisibilityBinding(Object _bindingComponent, View _root, ViewGroup container) {
    super(_bindingComponent, _root,
        container);
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // The flag is read from the inherited includedBinding field, where setVariable stores it.
    Boolean connected = (Boolean)this.includedBinding;
    // Bit 1 (flag changed) and bit 2 (full invalidate) both require visibility to be recomputed.
    // After invalidateAll, for example, the flags are 2, and 2 & 3 is nonzero, so the view is
    // updated.
    long returnStatus = dirtyFlags & 0x3L;
    int visibilityCompat = 0;
    if (returnStatus != 0L) {
      boolean isConnected = ViewDataBinding.safeUnbox(connected);
      if (returnStatus != 0L) {
        dirtyFlags |= isConnected ? 8L : 4L;
      } 
      // 8 is View.GONE, and the default 0 is View.VISIBLE.
      if (!isConnected)
        visibilityCompat = 8; 
    } 
    if ((dirtyFlags & 0x3L) != 0L) {
      ((ComposeView)this.container).setVisibility(visibilityCompat);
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
      // Bit 2 marks a full rebind, kept separate from bit 1, which setVariable uses.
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
    if (37 == variableId) {
      this.includedBinding = (Boolean)variable;
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      } 
      notifyPropertyChanged(37);
      super.requestRebind();
      return true;
    } 
    return false;
  }
}
