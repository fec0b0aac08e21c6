/*
 * Concrete binding for the progress card. Each setter stores its value, sets a bit in mDirtyFlags
 * under the instance lock, reports its property id and requests a rebind. executeBindings later
 * takes the flags and updates only the views whose bits are set. The loading flag switches the
 * card between two looks: while true it shows the image and progress bar, hides the icon and
 * subtitle, and recolours the background and texts. invalidateAll marks every view for a full
 * refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import uy.com.adinet.adinettv.R;

public final class CardProgressBinding extends CardItemBinding {
  /**
   * Starts with all bits set, and the constructor then resets it to 0x20 through invalidateAll.
   * Bits: 0x1 title, 0x2 progress, 0x4 loading, 0x8 status, 0x10 subtitle, 0x20 full refresh.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout cardLayout;

  public CardProgressBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings collects the layout's eight bound views into an array indexed by binding slot,
    // which the private constructor unpacks into the typed fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
  }

  // views are looked up once and then handed to the superclass
  private CardProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (CardView) bindings[0],
        (AppCompatImageView) bindings[4],
        (AppCompatImageView) bindings[3],
        (ProgressBar) bindings[6],
        (TextView) bindings[5],
        (TextView) bindings[7],
        (TextView) bindings[2]);
    // Clears the tags mapBindings used to locate each view, so the views carry no binding markers
    // afterwards.
    this.card.setTag(null);
    this.image.setTag(null);
    this.icon.setTag(null);
    this.cardLayout = (ConstraintLayout) bindings[1];
    this.cardLayout.setTag(null);
    this.progressBar.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.statusView.setTag(null);
    // Ties the root view to this binding so the binding can be looked up from the view later.
    setRootTag(root);
    // Schedules the first full bind; without it the views would keep their layout defaults until
    // some setter ran.
    invalidateAll();
  }

  @Override
  public final void setLoading(boolean loading) {
    this.loading = loading;
    // executeBindings reads and clears the flags under the same lock, so a bit set here is either
    // seen by the pending pass or kept for the next one.
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public final void setTitle(String title) {
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public final void setSubtitle(String status) {
    this.status = status;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags in one locked step means a setter running during this pass
      // sets fresh bits that trigger another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = this.title;
    java.lang.Integer progress = this.progress;

    boolean loading = this.loading;
    java.lang.String status = this.status;
    java.lang.String subtitle = this.subtitle;

    int integerLoadingIntValue0 = 0;
    int androidViewVisibilityImageLoadingViewVISIBLEViewGONE = 0;
    int androidViewVisibilityIconLoadingViewINVISIBLEViewVISIBLE = 0;
    int backgroundColorCardLayout = 0;
    int androidViewVisibilityProgressBarLoadingViewVISIBLEViewINVISIBLE = 0;

    // 0x22 is the progress bit 0x2 or the full-refresh bit 0x20; safeUnbox turns a null progress
    // into 0, so setProgress(null) leaves the bar at 0.
    if ((dirtyFlags & 0x22L) != 0) {
      integerLoadingIntValue0 = androidx.databinding.ViewDataBinding.safeUnbox(progress);
    }
    // 0x24 is the loading bit or full refresh. With loading true: image VISIBLE, icon INVISIBLE,
    // progress bar VISIBLE, background colorTextPrimary. With false: image GONE, icon VISIBLE,
    // progress bar INVISIBLE, background colorSecondary.
    if ((dirtyFlags & 0x24L) != 0) {
      dirtyFlags |= loading ? 0x2aa80L : 0x15540L;

      androidViewVisibilityImageLoadingViewVISIBLEViewGONE = loading ? android.view.View.VISIBLE : android.view.View.GONE;
      androidViewVisibilityIconLoadingViewINVISIBLEViewVISIBLE = loading ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
      backgroundColorCardLayout = androidx.databinding.ViewDataBinding.getColorFromResource(this.cardLayout, !loading ? R.color.colorSecondary : R.color.colorTextPrimary);
      androidViewVisibilityProgressBarLoadingViewVISIBLEViewINVISIBLE = loading ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
    }
    if ((dirtyFlags & 0x24L) != 0) {
      this.image.setVisibility(androidViewVisibilityImageLoadingViewVISIBLEViewGONE);
      this.icon.setVisibility(androidViewVisibilityIconLoadingViewINVISIBLEViewVISIBLE);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColorCardLayout));
      this.progressBar.setVisibility(androidViewVisibilityProgressBarLoadingViewVISIBLEViewINVISIBLE);
      // Title and status texts turn colorPrimaryDark while loading and colorTextPrimary otherwise;
      // subtitleView shares the icon's visibility, so while loading it is hidden but keeps its
      // space.
      int colorViewColorTextPrimaryColorPrimaryDark = androidx.databinding.ViewDataBinding.getColorFromResource(this.titleView, loading ? R.color.colorPrimaryDark : R.color.colorTextPrimary);
      this.titleView.setTextColor(colorViewColorTextPrimaryColorPrimaryDark);
      this.subtitleView.setVisibility(androidViewVisibilityIconLoadingViewINVISIBLEViewVISIBLE);
      int colorViewColorTextPrimaryColorPrimaryDark1 = androidx.databinding.ViewDataBinding.getColorFromResource(this.statusView, loading ? R.color.colorPrimaryDark : R.color.colorTextPrimary);
      this.statusView.setTextColor(colorViewColorTextPrimaryColorPrimaryDark1);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      this.progressBar.setProgress(integerLoadingIntValue0);
    }
    // 0x21 is the title bit or full refresh.
    if ((dirtyFlags & 0x21L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
    }
    // 0x28 is the status bit or full refresh; the status field goes into subtitleView.
    if ((dirtyFlags & 0x28L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, status);
    }
    // 0x30 is the subtitle bit or full refresh; the subtitle field goes into statusView.
    if ((dirtyFlags & 0x30L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, subtitle);
    }
  }

  @Override
  public final void setProgress(Integer progress) {
    this.progress = progress;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  public final void setStatus(String subtitle) {
    this.subtitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(112);
    super.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set, including the full-refresh bit left by invalidateAll before the
      // first pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x20 alone is enough because every mask in executeBindings
        // includes it.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so there is nothing to react to and the result is always
    // false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (54 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (61 == variableId) {
      setProgress((java.lang.Integer) variable);
    }
    else if (49 == variableId) {
      setLoading((boolean) variable);
    }
    else if (57 == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else if (112 == variableId) {
      setStatus((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
