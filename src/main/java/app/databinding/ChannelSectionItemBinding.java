/*
 * Declares the views and bound values shared by channel-section item layouts. The views are an
 * image, a thumbnail, a progress bar and three text views, and the values are content, caption,
 * featured and progress. Subclasses implement the four setters and read these fields back in their
 * binding pass. The super call passes 0 observed local fields, so nothing here is watched for
 * changes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import uy.com.tordevel.cds.models.CdsContent;

public abstract class ChannelSectionItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final ImageView thumbnail;

  public final ProgressBar progressBar;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView durationView;

  /**
   * These public fields are written by the setters. Assigning them directly marks nothing dirty
   * and requests no rebind.
   */
  public CdsContent content;

  public CharSequence caption;

  public Boolean featured;

  public Integer progress;

  public ChannelSectionItemBinding(Object _bindingComponent, View _root,
      ImageView imageView, ImageView thumbnail, ProgressBar progressBar, TextView titleView,
      TextView subtitleView, TextView durationView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
  }

  public abstract void setContent(CdsContent content);

  public abstract void setCaption(CharSequence caption);

  public abstract void setFeatured(Boolean featured);

  public abstract void setProgress(Integer progress);
}
