/*
 * Concrete binding for the tabbed pager screen; with no variables, executeBindings just clears the
 * flag that invalidateAll raises and leaves the views as inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import uy.com.adinet.adinettv.R;

public final class TabPagerScreenBinding extends TabPagerBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();;  static {
    // Pairs the tabs and pager view ids with binding slots 1 and 2.
    viewIdMap.put(R.id.tabs, 1);
    viewIdMap.put(R.id.pager, 2);
  }

  public long mDirtyFlags;

  public TabPagerScreenBinding(View root, ViewPager2 pager, TabLayout tabs, Object bindingComponent) {
    super(root, pager, tabs, bindingComponent);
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
        // Single flag bit, kept only so hasPendingBindings reports true until the next pass.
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
    // Every id is reported as handled and the value is discarded.
    boolean variableSet = true;
      return variableSet;
  }
}
