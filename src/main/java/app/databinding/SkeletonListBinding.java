/*
 * Binds a list screen holding a text view, a recycler and an included skeleton-list layout. The
 * public constructor maps four views from the root, clears the tags of the root layout and text
 * view, attaches the skeleton as a contained binding and calls invalidateAll so the first pass
 * writes every view. setVisible (bit 0x1) drives the text view's visibility, setText (0x2) its
 * text, and setActive (0x4) the skeleton's visibility. executeBindings applies those and then runs
 * the skeleton's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import uy.com.adinet.adinettv.R;

public final class SkeletonListBinding extends ListItemBinding {
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 includes the skeleton layout as bound view 2. View 1 is the text view and view 3 is
    // the recycler.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"layout_skeleton_simple_list"},
            new int[] {2},
            new int[] {R.layout.layout_skeleton_simple_list});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler, 3);
  }
  public final VisibilityBinding skeletonList;

  public long dirtyFlags = -1L;
  public SkeletonListBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings returns the views indexed as in sIncludes and sViewsWithIds, and the private
    // constructor casts them by those indexes, so the tables and the casts must change together.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SkeletonListBinding(View root, DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(root
        , (TextView) bindings[1]
        , (RecyclerView) bindings[3]
        , bindingComponent
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.skeletonList = (VisibilityBinding) bindings[2];
    // Links the skeleton to this binding as its container, so its rebind requests go through this
    // one.
    setContainedBinding(this.skeletonList);
    this.textView.setTag(null);
    // Tags the root with this binding once the mapping tags have been cleared.
    setRootTag(root);
    // This must run after skeletonList is assigned, because invalidateAll calls into it.
    invalidateAll();
  }
  @Override
  public final void setVisible(boolean visible) {
    this.active = visible;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }
  @Override
  public final void setText(java.lang.String text) {
    this.text = text;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(117);
    super.requestRebind();
  }
  @Override
  public final void setActive(boolean active) {
    this.visible = active;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean visible = this.active;
    java.lang.String text = this.text;
    boolean active = this.visible;
    int visibleViewGONEViewVISIBLE0 = 0;

    // 0x9 is a setVisible change (0x1) or invalidation (0x8). true gives View.VISIBLE and false
    // gives View.GONE.
    if ((dirtyFlags & 0x9L) != 0) {
      if (visible) {
                dirtyFlags |= 0x20L;
      }
      else {
                dirtyFlags |= 0x10L;
      }

      visibleViewGONEViewVISIBLE0 = visible ? View.VISIBLE : View.GONE;
    }
    // 0xc is a setActive change (0x4) or invalidation (0x8).
    if ((dirtyFlags & 0xcL) != 0) {
      this.skeletonList.setVisible(active);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.textView.setVisibility(visibleViewGONEViewVISIBLE0);
    }
    // Runs after setVisible on the skeleton, so the skeleton's new visibility is applied in this
    // same pass.
    executeBindingsOn(skeletonList);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assignment replaces any earlier bits, and 0x8 alone reaches every mask in executeBindings.
      dirtyFlags = 0x8L;
    }
    skeletonList.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (skeletonList.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The skeleton is contained, not observed, so no field changes arrive here.
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (84 == variableId) {
      // The casts unbox to boolean, so a null or non-Boolean value throws.
      setVisible((boolean) variable);
    }
    else if (117 == variableId) {
      setText((java.lang.String) variable);
    }
    else if (37 == variableId) {
      setActive((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    skeletonList.setLifecycleOwner(lifecycleOwner);
  }
}
