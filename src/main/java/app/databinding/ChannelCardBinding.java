/*
 * Declares the views of a channel card and its two inputs, live and selected, and leaves the
 * setters to a subclass. No local fields are observed, so the views change only when those setters
 * are called.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelCardBinding extends ViewDataBinding {
    public final ImageView coverImage;

    public final TextView channelTitle;

    public final RelativeLayout containerLayout;

    public final Button favoriteButton;

    public final Button shareButton;

    public final ProgressBar loadingBar;

    public final AppCompatButton actionButton;

    public final ConstraintLayout infoLayout;

    public final TextView descriptionView;

    /**
     * A boxed Boolean, so it can be null; ChannelCardFullBinding reads it with safeUnbox, which
     * turns null into false.
     */
    public Boolean mLive;

    /**
     * Primitive, so it reads as false until setSelected is called.
     */
    public boolean mSelected;

    public ChannelCardBinding(Object _bindingComponent, View _root,
        ImageView coverImage, TextView channelTitle, RelativeLayout containerLayout,
        Button favoriteButton, Button shareButton, ProgressBar loadingBar,
        AppCompatButton actionButton, ConstraintLayout infoLayout, TextView descriptionView) {
        super(_bindingComponent, _root, 0);
        this.coverImage = coverImage;
        this.channelTitle = channelTitle;
        this.containerLayout = containerLayout;
        this.favoriteButton = favoriteButton;
        this.shareButton = shareButton;
        this.loadingBar = loadingBar;
        this.actionButton = actionButton;
        this.infoLayout = infoLayout;
        this.descriptionView = descriptionView;
    }

    public abstract void setLive(Boolean live);

    public abstract void setSelected(boolean selected);
}
