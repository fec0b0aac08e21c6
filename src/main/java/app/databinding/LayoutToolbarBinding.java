/*
 * Holds the toolbar's views and the variables that drive them: showSearch, showSpinner, showCast,
 * showAvatar and showMenu flags, an enabled flag, two click listeners and a title. Each view is
 * assigned once in the constructor, by argument position, and the class tracks no observable
 * fields. Each variable has an abstract setter implemented by the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import uy.com.tordevel.dialogspinner.ui.DialogSpinner;
import uy.com.tordevel.veratv.ui.components.AvatarCustomView;

/**
 * Toolbar of layout_toolbar, with a search view, spinners and a cast button. Views are fixed at construction, and a
 * concrete subclass binds the show and listener variables.
 */
public abstract class LayoutToolbarBinding extends ViewDataBinding {
  
  @NonNull public final AppCompatImageView logoView;
  
  @NonNull public final AvatarCustomView avatarView;
  
  @NonNull public final RelativeLayout rootLayout;
  
  @NonNull public final MediaRouteButton castButton;
  
  @NonNull public final FrameLayout containerLayout;
  
  @NonNull public final SearchView searchView;
  
  @NonNull public final AppCompatButton actionButton;
  
  @NonNull public final DialogSpinner firstSpinner;
  
  @NonNull public final LinearLayout contentLayout;
  
  @NonNull public final DialogSpinner secondSpinner;
  
  @NonNull public final Toolbar toolbar;
  
  @NonNull public final TextView titleView;
  
  /**
   * The show and enabled flags are boxed Booleans and stay null until set.
   */
  @Nullable public Boolean showSearch;
  
  @Nullable public Boolean showSpinner;
  
  @Nullable public Boolean showCast;
  
  @Nullable public Boolean showAvatar;
  
  @Nullable public Boolean showMenu;
  
  @Nullable public Boolean enabled;
  
  /**
   * Two separate listeners, menuClickListener and clickListener, each with its own setter.
   */
  @Nullable public View.OnClickListener menuClickListener;
  
  @Nullable public View.OnClickListener clickListener;
  
  @Nullable public String title;
  
  /**
   * Arguments map to fields strictly by position. The two DialogSpinner arguments have the same
   * type, so swapping them would compile but bind the spinners in reverse.
   */
  public LayoutToolbarBinding(Object _bindingComponent, View _root,
      AppCompatImageView logoView, AvatarCustomView avatarView, RelativeLayout rootLayout,
      MediaRouteButton castButton, FrameLayout containerLayout, SearchView searchView,
      AppCompatButton actionButton, DialogSpinner firstSpinner, LinearLayout contentLayout,
      DialogSpinner secondSpinner, Toolbar toolbar, TextView titleView) {
    // 0 observable fields are tracked; view changes come only from the setters.
    super(_bindingComponent, _root, 0);
    this.logoView = logoView;
    this.avatarView = avatarView;
    this.rootLayout = rootLayout;
    this.castButton = castButton;
    this.containerLayout = containerLayout;
    this.searchView = searchView;
    this.actionButton = actionButton;
    this.firstSpinner = firstSpinner;
    this.contentLayout = contentLayout;
    this.secondSpinner = secondSpinner;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
  
  /**
   * Setters are abstract; this class holds only state and view references.
   */
  public abstract void setShowSearch(@Nullable Boolean showSearch);
  
  public abstract void setShowSpinner(@Nullable Boolean showSpinner);
  
  public abstract void setShowCast(@Nullable Boolean showCast);
  
  public abstract void setShowAvatar(@Nullable Boolean showAvatar);
  
  public abstract void setShowMenu(@Nullable Boolean showMenu);
  
  public abstract void setEnabled(@Nullable Boolean enabled);
  
  public abstract void setMenuClickListener(@Nullable View.OnClickListener menuClickListener);
  
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
  
  public abstract void setTitle(@Nullable String title);
}
