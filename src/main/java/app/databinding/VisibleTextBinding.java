/*
 * Binding for a titled list. setText and setShowFlag store their values in the inherited mText and
 * mShowFlag fields, mark dirty bits and request a rebind, and executeBindings applies them. The
 * show flag drives both the title's visibility and the recycler's background colour, while the
 * text goes into titleView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import uy.com.adinet.adinettv.R;

public final class VisibleTextBinding extends TitleTextBinding {
  /**
   * Bits: 0x2 text, 0x4 show flag, 0x8 full refresh from invalidateAll.
   */
  public long mDirtyFlags;

  public VisibleTextBinding(View root, TextView titleView, RecyclerView recycler, Object bindingComponent) {
    super(root, titleView, recycler, bindingComponent);
  }

  @Override
  public final void setText(String text) {
    this.mText = text;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final void setShowFlag(Boolean showFlag) {
    this.mShowFlag = showFlag;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under one lock means a setter racing this pass keeps its bit for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String text = this.mText;
    java.lang.Boolean showFlag = this.mShowFlag;

    boolean isShowFlag = false;
    int colorFlag = 0;
    int androidViewVisibilityView = 0;

    // 0xc is the show-flag bit or full refresh. safeUnbox turns null into false, so a null flag
    // hides the title and gives the recycler a transparent background, while true shows the title
    // over colorSecondary.
    if ((dirtyFlags & 0xcL) != 0) {
      isShowFlag = androidx.databinding.ViewDataBinding.safeUnbox(showFlag);
      if ((dirtyFlags & 0xcL) != 0) {
        dirtyFlags |= isShowFlag ? 0xa0L : 0x50L;
      }


      colorFlag = androidx.databinding.ViewDataBinding.getColorFromResource(recycler, isShowFlag ? R.color.colorSecondary : android.R.color.transparent);
      androidViewVisibilityView = isShowFlag ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.titleView.setVisibility(androidViewVisibilityView);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.recycler, androidx.databinding.adapters.Converters.convertColorToDrawable(colorFlag));
    }
    // 0xa is the text bit or full refresh; the text is set even while the title is hidden.
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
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
    if (29 == variableId) {
      // accepted but not bound to any view; only unboxed
      ((java.lang.Boolean) variable).booleanValue();
    }
    else if (20 == variableId) {
      setText((java.lang.String) variable);
    }
    else if (21 == variableId) {
      setShowFlag((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
