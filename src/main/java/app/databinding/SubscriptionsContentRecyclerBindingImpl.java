/*
 * Drives a subscriptions section. sectionVisible shows or hides both the recycler and the
 * placeholder and sets the header icon, and title goes to the header. setSectionVisible sets bit
 * 0x2, setTitle 0x4, and invalidateAll 0x8 while also invalidating the header; a change of the
 * observed header sets 0x1. executeBindings snapshots and clears the bits under the lock,
 * recomputes only the groups whose bits are set, then runs the header's bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import uy.com.adinet.adinettv.R;

public final class SubscriptionsContentRecyclerBindingImpl extends SubscriptionsContentRecyclerBinding {
  public static final IncludedLayouts sIncludes;
  static {
    // There are four bound views, with the section header included as view 3. No other views are
    // looked up by id.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"section_header"},
            new int[] {3},
            new int[] {R.layout.section_header});
  }

  public long dirtyFlags;
  public SubscriptionsContentRecyclerBindingImpl(Object bindingComponent, View root, RecyclerView recyclerView,
      SectionHeaderBinding sectionHeader, TextView placeholder) {
    super(bindingComponent, root, recyclerView, sectionHeader, placeholder);
  }
  @Override
  public final void setSectionVisible(Boolean sectionVisible) {
    this.sectionVisible = sectionVisible;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }
  @Override
  public final void setTitle(String title) {
    this.title = title;
    synchronized(this) {
      dirtyFlags |= 0x4L;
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
    java.lang.Boolean sectionVisible = this.sectionVisible;
    java.lang.String title = this.title;
    boolean sectionVisibleBooleanValue = false;
    int RecyclerViewRecyclerViewGONEViewVISIBLEViewGONEViewVISIBLE = 0;

    // 0xa is a sectionVisible change (0x2) or invalidation (0x8). A null value counts as false,
    // giving View.GONE.
    if ((dirtyFlags & 0xaL) != 0) {

        if (sectionVisible != null) {
            // read sectionVisible.booleanValue()
            sectionVisibleBooleanValue = sectionVisible.booleanValue();
        }
        if((dirtyFlags & 0xaL) != 0) {
            if(sectionVisibleBooleanValue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

            RecyclerViewRecyclerViewGONEViewVISIBLEViewGONEViewVISIBLE = ((sectionVisibleBooleanValue) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // The recycler and the placeholder receive the same visibility, so both show or both hide
      // together.
      this.recyclerView.setVisibility(RecyclerViewRecyclerViewGONEViewVISIBLEViewGONEViewVISIBLE);
      // The header gets the raw Boolean, null included, not the unboxed value.
      this.sectionHeader.setShowIcon(sectionVisible);
      this.placeholder.setVisibility(RecyclerViewRecyclerViewGONEViewVISIBLEViewGONEViewVISIBLE);
    }
    // Only a full invalidation (0x8) writes the constant false subtitle flag, since no setter
    // changes it.
    if ((dirtyFlags & 0x8L) != 0) {
      this.sectionHeader.setShowSubtitle(false);
    }
    // 0xc is a title change (0x4) or invalidation (0x8).
    if ((dirtyFlags & 0xcL) != 0) {
      this.sectionHeader.setTitle(title);
    }
    executeBindingsOn(sectionHeader);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    // The header is invalidated too, so its own views are rewritten in the next pass.
    sectionHeader.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (sectionHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (80 == variableId) {
      setSectionVisible((java.lang.Boolean) variable);
    }
    else if (113 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    sectionHeader.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeSectionHeader((SectionHeaderBinding) object, fieldId);
  }
  /**
   * No mask in executeBindings tests bit 0x1, so it only keeps hasPendingBindings true until the
   * next pass.
   */
  private boolean onChangeSectionHeader(SectionHeaderBinding SectionHeaderBinding, int fieldId) {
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
