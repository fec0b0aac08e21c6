/*
 * Concrete radio row binding. Each setter stores its value, sets a dirty bit under the lock,
 * reports its property id and requests a rebind. executeBindings takes and clears the bits and
 * updates only the affected views, with the selected flag deciding whether radioIcon is visible.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import uy.com.adinet.adinettv.R;

public final class RadioOptionBinding extends RadioItemBinding {
  /**
   * Pairs the image container, image icon and clickable view ids with binding slots 4, 5 and 6.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();;  static {
    viewIdMap.put(R.id.radioImageContainer, 4);
    viewIdMap.put(R.id.radioImageIcon, 5);
    viewIdMap.put(R.id.clickableView, 6);
  }

  /**
   * Bits: 0x1 subtitle, 0x2 title, 0x4 selected, 0x8 full refresh.
   */
  public long mDirtyFlags;

  public RadioOptionBinding(Object bindingComponent, View root, View clickableView, ImageView radioIcon,
      TextView subtitleView, FrameLayout imageContainer, ImageView radioImageIcon,
      TextView titleView) {
    super(bindingComponent, root, clickableView, radioIcon, subtitleView, imageContainer, radioImageIcon,
        titleView);
  }

  @Override
  public final void setTitle(String title) {
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public final void setSelected(Boolean selected) {
    this.selected = selected;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Swapping the flags out under the lock lets setters called during this pass schedule another
    // pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String subtitle = this.subtitle;
    java.lang.String title = this.title;
    java.lang.Boolean selected = this.selected;

    boolean isSelected = false;
    int androidViewVisibilityRadioIcon = 0;

    // 0xc is the selected bit or full refresh; safeUnbox maps null to false, so setSelected(null)
    // makes the icon GONE and true makes it VISIBLE.
    if ((dirtyFlags & 0xcL) != 0) {
      isSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
      if ((dirtyFlags & 0xcL) != 0) {
        dirtyFlags |= isSelected ? 0x20L : 0x10L;
      }


      androidViewVisibilityRadioIcon = isSelected ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.radioIcon.setVisibility(androidViewVisibilityRadioIcon);
    }
    // 0x9 is the subtitle bit plus full refresh.
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    // 0xa is the title bit plus full refresh.
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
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
        // Only the full-refresh bit is needed, since every mask in executeBindings includes 0x8.
        mDirtyFlags = 0x8L;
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
    if (107 == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else if (54 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (76 == variableId) {
      setSelected((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
