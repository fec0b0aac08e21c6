/*
 * Pushes a title and an enabled flag into an included section-header binding above a recycler
 * list. setTitle sets bit 0x2 and setEnabled sets 0x4. invalidateAll sets 0x8 and also invalidates
 * the header, and a change of the header itself sets 0x1. executeBindings clears the bits under
 * the lock, derives the header's icon flag from whether the title is non-empty, and forwards the
 * title and the enabled flag. It then runs the header's own bindings so the header's views update
 * in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import uy.com.adinet.adinettv.R;

public final class HeaderListBinding extends ListHeaderBinding {
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // There are three bound views: the root at 0, the included section header at 1 and the
    // recycler at 2.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"section_header"},
            new int[] {1},
            new int[] {R.layout.section_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler, 2);
  }

  public long dirtyFlags;
  public HeaderListBinding(Object bindingComponent, View root, ConstraintLayout layout,
      RecyclerView recyclerView, SectionHeaderBinding header) {
    super(bindingComponent, root, layout, recyclerView, header);
  }
  @Override
  public final void setTitle(String title) {
    this.title = title;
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
    java.lang.String title = this.title;
    java.lang.Boolean enabled = this.enabled;
    boolean titleJavaLangStringEmpty0 = false;

    // 0xa is a title change (0x2) or invalidation (0x8). showIcon follows
    // StringUtils.isNotEmpty(title).
    if ((dirtyFlags & 0xaL) != 0) {
      titleJavaLangStringEmpty0 = StringUtils.isNotEmpty(title);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.header.setShowIcon(titleJavaLangStringEmpty0);
      this.header.setTitle(title);
    }
    // 0xc is an enabled change (0x4) or invalidation (0x8). enabled is passed to the header's
    // subtitle flag as a possibly null Boolean.
    if ((dirtyFlags & 0xcL) != 0) {
      this.header.setShowSubtitle(enabled);
    }
    // This must follow the header setters above so that the values just pushed are applied in this
    // pass.
    executeBindingsOn(header);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Resetting to 0x8 alone is enough because every mask includes it. The header is invalidated
      // too, so its views are fully rewritten.
      dirtyFlags = 0x8L;
    }
    header.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included header counts as pending here.
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (113 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (85 == variableId) {
      setEnabled((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setEnabled(Boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeHeader((SectionHeaderBinding) object, fieldId);
  }
  /**
   * Only local field 0, the header, is observed. Its change sets 0x1, which no mask in
   * executeBindings tests, so the bit only keeps hasPendingBindings true until the next pass.
   */
  private boolean onChangeHeader(SectionHeaderBinding HeaderBinding, int fieldId) {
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
