package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for player controls; the bound variables are playing, favorite, subscribed, title, subtitle
 * and loading.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final ConstraintLayout bottomLayout;
    public final ImageButton playButton;
    public final ProgressBar progressBar;
    public final ImageButton nextButton;
    public final ImageView thumbnail;
    public final ImageView logo;
    public final ImageView coverImage;
    public final TextView elapsedView;
    public final ImageView qualityIcon;
    public final ImageView castIcon;
    public final RelativeLayout controlsLayout;
    public final TextView durationView;
    public final ImageButton rewindButton;
    public final ConstraintLayout rootLayout;
    public final ProgressBar seekProgress;
    public final ImageButton prevButton;
    public final ImageButton repeatButton;
    public final ImageButton shuffleButton;
    public final RelativeLayout overlayLayout;
    public final ImageView errorIcon;
    public final ImageView posterImage;
    public final TextView titleView;
    public final Button retryButton;
    public final Button watchButton;
    /**
     * playing and loading are primitives that default to false; favorite and subscribed are
     * Boolean and stay null until set.
     */
    public boolean playing;
    public Boolean favorite;
    public Boolean subscribed;
    public String title;
    public String subtitle;
    public boolean loading;

    /**
     * Arguments map in order to playButton, progressBar, nextButton, thumbnail, logo, coverImage,
     * elapsedView, qualityIcon, castIcon, controlsLayout, durationView, rewindButton, rootLayout,
     * seekProgress, prevButton, repeatButton, shuffleButton, overlayLayout, errorIcon,
     * posterImage, titleView, retryButton, bottomLayout, watchButton, cancelButton. Swapping two
     * arguments of the same type still compiles.
     */
    public PlayerControlsBinding(Object obj, View view, ImageButton imageButton, ProgressBar progressBar, ImageButton imageButton2, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, ImageView imageView4, ImageView imageView5, RelativeLayout relativeLayout, TextView textView2, ImageButton imageButton3, ConstraintLayout constraintLayout, ProgressBar progressBar2, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton6, RelativeLayout relativeLayout2, ImageView imageView6, ImageView imageView7, TextView textView3, Button button, ConstraintLayout constraintLayout2, Button button2, Button button3) {
        // 0 means there are no observable local fields.
        super(obj, view, 0);
        this.playButton = imageButton;
        this.progressBar = progressBar;
        this.nextButton = imageButton2;
        this.thumbnail = imageView;
        this.logo = imageView2;
        this.coverImage = imageView3;
        this.elapsedView = textView;
        this.qualityIcon = imageView4;
        this.castIcon = imageView5;
        this.controlsLayout = relativeLayout;
        this.durationView = textView2;
        this.rewindButton = imageButton3;
        this.rootLayout = constraintLayout;
        this.seekProgress = progressBar2;
        this.prevButton = imageButton4;
        this.repeatButton = imageButton5;
        this.shuffleButton = imageButton6;
        this.overlayLayout = relativeLayout2;
        this.errorIcon = imageView6;
        this.posterImage = imageView7;
        this.titleView = textView3;
        this.retryButton = button;
        this.bottomLayout = constraintLayout2;
        this.watchButton = button2;
        this.cancelButton = button3;
    }

    public abstract void setFavorite(Boolean bool);

    public abstract void setLoading(boolean z);

    public abstract void setPlaying(boolean z);

    public abstract void setSubscribed(Boolean bool);

    public abstract void setSubtitle(String str);

    public abstract void setTitle(String str);
}
