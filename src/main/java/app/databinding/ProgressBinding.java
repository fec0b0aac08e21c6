/*
 * Binds a layout whose only id-mapped view is a progress bar, with no variables or expressions.
 * executeBindings just clears the dirty bits, and invalidateAll sets bit 0x1 and requests a
 * rebind. hasPendingBindings reports whether that bit is still set. The constructor takes the
 * number of observed local fields from its caller and hands it to BaseBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import uy.com.adinet.adinettv.R;

public final class ProgressBinding extends BaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.progressBar, 1);
  }

  public long dirtyFlags;

  public ProgressBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
      return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public final void invalidateAll() {
      synchronized(this) {
          dirtyFlags = 0x1L;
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
}
