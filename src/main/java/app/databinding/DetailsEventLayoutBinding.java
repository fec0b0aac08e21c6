/*
 * Declares nine view references and seven variables for the event details layout. The views
 * include an item list, and the variables cover the content, the screen model, play state,
 * favorite and muted flags, a subtitle and a click listener. The superclass is given zero observed
 * local fields, so changes inside these objects are not watched; each variable reaches the layout
 * only through its abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.action.PlayState;
import app.navigation.ContentScreen;
import uy.com.tordevel.cds.models.CdsContent;

/**
 * Holds view references and variables for the event details (details_event_layout). The concrete subclass decides
 * how each variable reaches the views.
 */
public abstract class DetailsEventLayoutBinding extends ViewDataBinding {
    public final Button rememberButton;

    public final Button shareButton;

    public final AppCompatImageView coverImage;

    public final TextView titleView;

    public final TextView descriptionView;

    public final AppCompatButton favoriteButton;

    public final LinearLayout actionsLayout;

    public final AppCompatButton subscribeButton;

    /**
     * Only the list reference is kept here; this class sets no adapter or items on it.
     */
    public final RecyclerView itemsList;

    public CdsContent mContent;

    public ContentScreen mViewModel;

    public PlayState mPlayer;

    /**
     * Favorite and muted are boxed Booleans and may be null, unlike a primitive flag.
     */
    public Boolean mFavorite;

    public Boolean mMuted;

    public String mSubtitle;

    public View.OnClickListener mClickListener;

    public DetailsEventLayoutBinding(Object _bindingComponent, View _root,
        Button rememberButton, Button shareButton, AppCompatImageView coverImage,
        TextView titleView, TextView descriptionView, AppCompatButton favoriteButton,
        LinearLayout actionsLayout, AppCompatButton subscribeButton, RecyclerView itemsList) {
        super(_bindingComponent, _root, 0);
        this.rememberButton = rememberButton;
        this.shareButton = shareButton;
        this.coverImage = coverImage;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.favoriteButton = favoriteButton;
        this.actionsLayout = actionsLayout;
        this.subscribeButton = subscribeButton;
        this.itemsList = itemsList;
    }

    public abstract void setContent(CdsContent content);

    public abstract void setViewModel(ContentScreen viewModel);

    public abstract void setPlayer(PlayState player);

    public abstract void setFavorite(Boolean favorite);

    public abstract void setMuted(Boolean muted);

    public abstract void setSubtitle(String subtitle);

    public abstract void setClickListener(View.OnClickListener clickListener);

}
