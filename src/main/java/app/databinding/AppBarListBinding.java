/*
 * Binds a subtitle string into the title view of a screen that also holds an included app-bar
 * toolbar and a recycler. Setters record a dirty bit under the object lock and request a rebind.
 * executeBindings later takes and clears the bits in one locked step, writes only the views whose
 * bits are set, and then runs the toolbar's own bindings. Invalidation, pending-binding checks and
 * the lifecycle owner are all passed on to the toolbar, so both rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import uy.com.adinet.adinettv.R;

public final class AppBarListBinding extends TitleBinding {
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // The include table is sized for four bound views. Slot 0, the root, includes the toolbar
    // layout, which becomes bound view 2.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"layout_appbar_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_appbar_toolbar});
    sViewsWithIds = new SparseIntArray();
    // The recycler has an id but no bound expression, so it is only looked up, as view 3.
    sViewsWithIds.put(R.id.recycler, 3);
  }

  /**
   * Bit 0x1 marks a toolbar change, 0x2 a new subtitle and 0x4 a full invalidation.
   */
  public long dirtyFlags;
  public AppBarListBinding(Object bindingComponent, View root, RecyclerView recyclerView,
      AppCompatTextView titleView, AppBarBinding appBarToolbar) {
    super(bindingComponent, root, recyclerView, titleView, appBarToolbar);
  }
  @Override
  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String subtitle = this.subtitle;

    // 0x6 is a subtitle change (0x2) or invalidateAll (0x4). After invalidation the title is
    // rewritten even if setSubtitle was never called, using whatever subtitle is stored, null
    // included.
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitle);
    }
    // The toolbar's bindings run on every pass, after this layout's own. Its bit 0x1 is not tested
    // here.
    executeBindingsOn(appBarToolbar);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing drops the other bits. 0x4 alone is enough because every mask
      // in executeBindings includes it.
      dirtyFlags = 0x4L;
    }
    appBarToolbar.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (appBarToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (113 == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    appBarToolbar.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    // Only local field 0, the included toolbar, is observed.
    return onChangeAppBarToolbar((AppBarBinding) object, fieldId);
  }
  private boolean onChangeAppBarToolbar(AppBarBinding AppBarBinding, int fieldId) {
    // field id 0 stands for a change of the whole included binding
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }
}
