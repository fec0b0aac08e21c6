/*
 * Holds the views of a coming-soon detail layout (poster, title, subtitle, genre, description,
 * date and purchase labels, an info container, and remember, share and cancel buttons) plus
 * nullable variables for the item, its strings, three boxed flags and a listener. The constructor
 * assigns each view once to a final field. Each variable has an abstract setter that a concrete
 * binding implements to store the value and update the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.comingsoon2.ComingSoonListener;
import uy.com.tordevel.veratv.repository.models.ComingSoonDTO;

public abstract class ComingSoonBinding extends ViewDataBinding {
  
  @NonNull public final Button rememberButton;
  
  @NonNull public final Button shareButton;
  
  @NonNull public final AppCompatButton cancelButton;
  
  @NonNull public final LinearLayout infoLayout;
  
  @NonNull public final TextView genreView;
  
  @NonNull public final TextView subtitleView;
  
  @NonNull public final ImageView posterView;
  
  @NonNull public final TextView descriptionView;
  
  @NonNull public final View genreSeparator;
  
  @NonNull public final TextView titleView;
  
  @NonNull public final TextView availableDateView;
  
  @NonNull public final TextView purchasedView;
  
  @Nullable public String titleText;
  
  @Nullable public ComingSoonDTO item;
  
  @Nullable public String subtitle;
  
  @Nullable public String description;
  
  /**
   * Holds a ComingSoonListener under the name imageState, set through setImageState.
   */
  @Nullable public ComingSoonListener imageState;
  
  @Nullable public Boolean favorite;
  
  @Nullable public Boolean available;
  
  @Nullable public String dateText;
  
  @Nullable public Boolean loading;
  
  @Nullable public String buttonText;
  
  public ComingSoonBinding(Object _bindingComponent, View _root,
      Button rememberButton, Button shareButton, AppCompatButton cancelButton,
      LinearLayout infoLayout, TextView genreView, TextView subtitleView, ImageView posterView,
      TextView descriptionView, View dividerView, TextView dateView, TextView durationView,
      TextView ratingView) {
    // The 0 is the number of local observable fields, so no field here is watched for changes.
    super(_bindingComponent, _root, 0);
    this.rememberButton = rememberButton;
    this.shareButton = shareButton;
    this.cancelButton = cancelButton;
    this.infoLayout = infoLayout;
    this.genreView = genreView;
    this.subtitleView = subtitleView;
    this.posterView = posterView;
    this.descriptionView = descriptionView;
    // Arguments are assigned by position, not by name: dividerView becomes genreSeparator, and
    // dateView, durationView and ratingView fill titleView, availableDateView and purchasedView in
    // that order, so callers must pass views in this order.
    this.genreSeparator = dividerView;
    this.titleView = dateView;
    this.availableDateView = durationView;
    this.purchasedView = ratingView;
  }
  
  /**
   * All setters are abstract; this class holds only state and view references.
   */
  public abstract void setTitleText(@Nullable String titleText);
  
  public abstract void setItem(@Nullable ComingSoonDTO item);
  
  public abstract void setSubtitle(@Nullable String subtitle);
  
  public abstract void setDescription(@Nullable String description);
  
  public abstract void setImageState(@Nullable ComingSoonListener imageState);
  
  public abstract void setFavorite(@Nullable Boolean favorite);
  
  public abstract void setAvailable(@Nullable Boolean available);
  
  public abstract void setDateText(@Nullable String dateText);
  
  public abstract void setLoading(@Nullable Boolean loading);
  
  public abstract void setButtonText(@Nullable String buttonText);
}
