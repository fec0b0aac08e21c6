/*
 * Abstract binding for a banner row item holding its button, image, icon and two text views, plus
 * four variables (a selected flag, a PlayState, a Banner and a RowsListener) that a subclass
 * stores and binds through the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.action.PlayState;
import app.rows.RowsListener;
import uy.com.tordevel.veratv.repository.models.Banner;

public abstract class BannerItemBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final AppCompatImageView image;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  /**
   * Boxed Boolean, so it may be null; how null is shown is up to the implementing subclass.
   */
  public Boolean selected;

  public PlayState item;

  public Banner banner;

  public RowsListener category;

  public BannerItemBinding(Object _bindingComponent, View _root,
      AppCompatButton button, AppCompatImageView image, ImageView icon, TextView title,
      TextView subtitle) {
    // Zero tracked observable fields; each variable reaches the views only through its setter and
    // a later rebind.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.image = image;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setBanner(Banner banner);

  public abstract void setCategory(RowsListener category);

  public abstract void setItem(PlayState item);

  public abstract void setSelected(Boolean selected);
}
