/*
 * Fills a channel-section item from a CdsContent plus a caption, a featured flag and a progress
 * value. Each setter ORs its own bit into dirtyFlags (content 0x1, progress 0x4, featured 0x8,
 * caption 0x10) and asks for a rebind. invalidateAll sets 0x20, which every mask in
 * executeBindings includes, so a full pass rewrites every bound view. executeBindings snapshots
 * the bits and fields and computes derived values only for groups whose bits are set. It then
 * applies them to the image visibility, the progress bar, the title, the subtitle and the
 * subscription badge on the duration view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import uy.com.adinet.adinettv.R;

import app.catalog.ContentViewUtils;
import uy.com.tordevel.cds.models.CdsContent;

public final class CdsContentBinding extends ChannelSectionItemBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The view with id image is looked up as bound view 6 without a binding expression of its own.
    sViewsWithIds.put(R.id.image, 6);
  }

  public long dirtyFlags;
  public CdsContentBinding(Object bindingComponent, View root, ImageView imageView,
      ImageView thumbnail, ProgressBar progressBar, TextView titleView, TextView subtitleView,
      TextView durationView) {
    super(bindingComponent, root, imageView, thumbnail, progressBar, titleView, subtitleView,
        durationView);
  }
  @Override
  public final void setContent(CdsContent content) {
    this.content = content;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public final void setCaption(CharSequence caption) {
    this.caption = caption;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public final void setFeatured(Boolean featured) {
    this.featured = featured;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    uy.com.tordevel.cds.models.CdsContent content = this.content;
    java.lang.Integer progress = this.progress;
    java.lang.Boolean featured = this.featured;
    java.lang.CharSequence caption = this.caption;
    // Stays null when content is null, so a content change to null sets the subtitle text to null.
    java.lang.String contentFantasyName = null;

    if ((dirtyFlags & 0x21L) != 0) {
      if (content != null) {
        // read content.getFantasyName()
        contentFantasyName = content.getFantasyName();
      }
    }
    // A null progress leaves progressBarProgress at 0. For example, setProgress(null) sets bit
    // 0x4, and the bar is then set to 0 rather than left as it was.
    boolean progressBarProgressIsValid = false;
    int progressBarProgress = 0;
    if ((dirtyFlags & 0x24L) != 0) {
      // read progress
      progressBarProgressIsValid = progress  != null;

        if((dirtyFlags & 0x24L) != 0) {
            if(progressBarProgressIsValid) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
      if (progressBarProgressIsValid) {
        // read progress
        progressBarProgress = progress;
      }

        // read androidx.databinding.ViewDataBinding.safeUnbox(progress)
        progressBarProgress = androidx.databinding.ViewDataBinding.safeUnbox(progressBarProgress);
    }
    boolean featuredSafeUnboxFeatured = false;
    int imageViewImageViewVISIBLEImageViewGONE = 0;
    // safeUnbox turns a null featured into false, so null hides the image view with View.GONE.
    // Only true shows it.
    if ((dirtyFlags & 0x28L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(featured)
      featuredSafeUnboxFeatured = androidx.databinding.ViewDataBinding.safeUnbox(featured);

        if((dirtyFlags & 0x28L) != 0) {
            if(featuredSafeUnboxFeatured) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // read androidx.databinding.ViewDataBinding.safeUnbox(featured) ? View.VISIBLE : View.GONE
        imageViewImageViewVISIBLEImageViewGONE = ((featuredSafeUnboxFeatured) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x28L) != 0) {
      this.imageView.setVisibility(imageViewImageViewVISIBLEImageViewGONE);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      this.progressBar.setProgress(progressBarProgress);
    }
    // 0x30 is a caption change (0x10) or invalidation (0x20).
    if ((dirtyFlags & 0x30L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, caption);
    }
    // A content change (0x1) or invalidation (0x20) refreshes both the fantasy-name subtitle and
    // the badge. The badge receives content even when it is null.
    if ((dirtyFlags & 0x21L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, contentFantasyName);
      ContentViewUtils.bindSubscriptionBadge(this.durationView, content);
    }
  }
  @Override
  public final void setProgress(Integer progress) {
    this.progress = progress;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x20 alone marks every group dirty, because each mask tested in executeBindings contains
      // it.
      dirtyFlags = 0x20L;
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
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is nothing to react to.
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids this layout does not bind fall through to the last branch and return false.
    if (11 == variableId) {
      setContent((uy.com.tordevel.cds.models.CdsContent) variable);
    }
    else if (91 == variableId) {
      // the index variable is accepted but not bound by this layout
      java.lang.Boolean index = (java.lang.Boolean) variable;
    }
    else if (61 == variableId) {
      setProgress((java.lang.Integer) variable);
    }
    else if (23 == variableId) {
      setFeatured((java.lang.Boolean) variable);
    }
    else if (15 == variableId) {
      setCaption((java.lang.CharSequence) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
