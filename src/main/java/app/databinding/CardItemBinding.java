/*
 * Abstract binding for a card with image, icon, progress bar and three text views, holding title,
 * progress, status, loading and subtitle variables; CardProgressBinding implements the setters and
 * maps these values onto the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
  public final CardView card;

  public final AppCompatImageView image;

  public final AppCompatImageView icon;

  public final ProgressBar progressBar;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView statusView;

  public String title;

  /**
   * Boxed so it can be null; CardProgressBinding unboxes null to 0 before setting the bar.
   */
  public Integer progress;

  public String status;

  public boolean loading;

  public String subtitle;

  public CardItemBinding(Object _bindingComponent, View _root,
      CardView card, AppCompatImageView image, AppCompatImageView icon, ProgressBar progressBar,
      TextView titleView, TextView subtitleView, TextView statusView) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.image = image;
    this.icon = icon;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.statusView = statusView;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setTitle(String title);

  /**
   * The implementation stores this value in the status field, which executeBindings shows in
   * subtitleView.
   */
  public abstract void setSubtitle(String status);

  public abstract void setProgress(Integer progress);

  /**
   * The implementation stores this value in the subtitle field, which executeBindings shows in
   * statusView.
   */
  public abstract void setStatus(String subtitle);
}
