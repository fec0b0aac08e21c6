/*
 * Binding for the more-menu layout with a container and a recycler; it has no variables, so
 * executeBindings only clears the dirty flag and touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import uy.com.adinet.adinettv.R;

public final class MoreMenuBinding extends RecyclerLayoutBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();;  static {
    // Pairs the title and recycler view ids with binding slots 1 and 2.
    viewIdMap.put(R.id.more_menu_title, 1);
    viewIdMap.put(R.id.more_menu_recycler, 2);
  }

  public long mDirtyFlags;

  public MoreMenuBinding(Object bindingComponent, View root, ConstraintLayout container, RecyclerView recycler) {
    super(bindingComponent, root, container, recycler);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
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
        // Sets 0x1 so hasPendingBindings reports true until the next executeBindings clears it.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }
}
