/*
 * Holds a content card's poster, title, subtitle, duration and rating views in final fields,
 * assigned once by the constructor in argument order. It also declares nullable variables for the
 * content item, title, favorite flag, subtitle and description. The abstract setters leave all
 * view updates to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uy.com.tordevel.cds.models.CdsContent;

/**
 * Content card views (item_content_recycler) plus variables for the content and its display strings; binding logic lives
 * in a subclass.
 */
public abstract class ItemContentRecyclerBinding extends ViewDataBinding {
  
  @NonNull public final ImageView posterView;
  
  @NonNull public final TextView titleView;
  
  @NonNull public final TextView subtitleView;
  
  @NonNull public final TextView durationView;
  
  @NonNull public final TextView ratingView;
  
  @Nullable public CdsContent content;
  
  @Nullable public String title;
  
  /**
   * Boxed, so it stays null until a value is set.
   */
  @Nullable public Boolean favorite;
  
  @Nullable public String subtitle;
  
  @Nullable public String description;
  
  public ItemContentRecyclerBinding(Object _bindingComponent, View _root,
      ImageView posterView, TextView titleView, TextView subtitleView, TextView durationView,
      TextView ratingView) {
    // Zero local observable fields, so changes arrive only through the setters, never by observing
    // the variables.
    super(_bindingComponent, _root, 0);
    this.posterView = posterView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
    this.ratingView = ratingView;
  }
  
  public abstract void setContent(@Nullable CdsContent content);
  
  public abstract void setTitle(@Nullable String title);
  
  public abstract void setFavorite(@Nullable Boolean favorite);
  
  public abstract void setSubtitle(@Nullable String subtitle);
  
  public abstract void setDescription(@Nullable String description);
}
