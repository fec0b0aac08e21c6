/*
 * Abstract binding for a content details screen: it holds the screen's layouts, text views,
 * poster, buttons and an included controller binding as final fields, and declares one setter per
 * bound value, from title and dates to favorite, watched, downloaded, play state and cast info.
 * The mutable public fields hold those values for a subclass to turn into view updates. Passing 1
 * to the superclass reserves a single local observable slot.
 */
package app.databinding;

import uy.com.tordevel.cds.models.CdsContent;

public abstract class DetailsContentLayoutBinding extends androidx.databinding.ViewDataBinding {

    public abstract void setTitle(String Title);

    public abstract void setDescription(String Description);

    public abstract void setContent(CdsContent Content);

    public abstract void setDate(String Date);

    public abstract void setDuration(String Duration);

    public abstract void setRating(String Rating);

    public abstract void setCategory(app.navigation.ContentScreen Category);

    public abstract void setFavorite(Boolean Favorite);

    public abstract void setImage(app.action.PlayState Image);

    /**
     * Forwards the play state straight to setImage, so callers can use either method and reach the
     * same setter.
     */
    public void updatePlayState(app.action.PlayState state) {
        setImage(state);
    }

    public abstract void setWatched(Boolean Watched);

    public abstract void setDownloaded(Boolean Downloaded);

    public abstract void setClickHandler(android.view.View.OnClickListener ClickHandler);

    /** The "playing on <device>" line shown while the content is cast. */
    public abstract void setCastInfo(String CastInfo);
    /**
     * Stores each view reference exactly as given; the seventeen parameters after root must arrive
     * in field order, since eight of them share the type TextView and a swap would still compile.
     */
    public DetailsContentLayoutBinding(Object bindingComponent, android.view.View root, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout bodyLayout, android.widget.TextView titleView, androidx.appcompat.widget.AppCompatImageView posterView, android.widget.TextView dateView, android.widget.TextView durationView, android.widget.TextView ratingView, ControllerBinding toolbarBinding, android.widget.TextView descriptionView, android.widget.TextView genreView, android.widget.TextView yearView, androidx.appcompat.widget.AppCompatButton playButton, androidx.constraintlayout.widget.ConstraintLayout actionLayout, android.widget.LinearLayout actionBar, android.view.View divider, androidx.appcompat.widget.AppCompatButton shareButton, android.widget.TextView extraView) {
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.bodyLayout = bodyLayout;
        this.titleView = titleView;
        this.posterView = posterView;
        this.dateView = dateView;
        this.durationView = durationView;
        this.ratingView = ratingView;
        this.toolbarBinding = toolbarBinding;
        this.descriptionView = descriptionView;
        this.genreView = genreView;
        this.yearView = yearView;
        this.playButton = playButton;
        this.actionLayout = actionLayout;
        this.actionBar = actionBar;
        this.divider = divider;
        this.shareButton = shareButton;
        this.extraView = extraView;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
    public final android.widget.TextView titleView;
    public final androidx.appcompat.widget.AppCompatImageView posterView;
    /**
     * Boxed Boolean fields can be null as well as true or false; a null stays distinct from false
     * until something unboxes it.
     */
    public java.lang.Boolean favorite;
    public final android.widget.TextView dateView;
    public final android.widget.TextView durationView;
    public final android.widget.TextView ratingView;
    /**
     * The included controller layout is kept as its own binding rather than a plain view.
     */
    public final ControllerBinding toolbarBinding;
    public final android.widget.TextView descriptionView;
    public String duration;
    public final android.widget.TextView genreView;
    public CdsContent content;
    public final android.widget.TextView yearView;
    public final androidx.appcompat.widget.AppCompatButton playButton;
    public app.action.PlayState image;
    public String title;
    public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;
    public android.view.View.OnClickListener clickHandler;
    public String description;
    public Boolean watched;
    public app.navigation.ContentScreen category;
    public String rating;
    public String date;
    public final android.widget.LinearLayout actionBar;
    public final android.view.View divider;
    public final androidx.appcompat.widget.AppCompatButton shareButton;
    public Boolean downloaded;
    public String castInfo;
    public final android.widget.TextView extraView;
}
