/*
 * Abstract binding base for a player controls layout. It holds final references to the large and
 * mini transport controls, the two progress bars, time and title texts, icons, containers and
 * action buttons. It also holds the plain variable fields that a concrete subclass's setters fill.
 * It tracks no dirty state, so binding logic and rebinds belong to the subclass. The 0 passed up
 * means no observable local fields are watched.
 */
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

public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final Button turnOffBtn;
    public final ConstraintLayout bottomLayout;
    public final ImageButton bigBackTrack;
    public final ProgressBar progressBar;
    public final ImageButton bigNextTrack;
    public final ImageView bigPause;
    public final ImageView bigPlay;
    public final ImageView dragHandler;
    public final TextView elapsedView;
    public final ImageView liveIcon;
    public final ImageView liveIconTag;
    public final RelativeLayout controlsLayout;
    public final TextView durationView;
    public final ImageButton miniBackTrack;
    public final ConstraintLayout miniControllerWrapper;
    public final ProgressBar seekProgress;
    public final ImageButton miniNextTrack;
    public final ImageButton miniPauseBtn;
    public final ImageButton miniPlayBtn;
    public final RelativeLayout playerContainer;
    public final ImageView radioIcon;
    public final ImageView posterImage;
    public final TextView titleView;
    public final Button shareBtn;
    public final Button watchButton;
    public final Button toggleFav;
    /**
     * playing and loading are primitives that default to false. favorite and subscribed are
     * Boolean and start as null, so code that reads them must handle null.
     */
    public boolean playing;
    public Boolean favorite;
    public Boolean subscribed;
    public String title;
    public String subtitle;
    public boolean loading;

    /**
     * Arguments map in order to bigBackTrack, progressBar, bigNextTrack, bigPause, bigPlay, dragHandler,
     * elapsedView, liveIcon, liveIconTag, controlsLayout, durationView, miniBackTrack, miniControllerWrapper,
     * seekProgress, miniNextTrack, miniPauseBtn, miniPlayBtn, playerContainer, radioIcon,
     * posterImage, titleView, shareBtn, bottomLayout, watchButton, turnOffBtn. Swapping two
     * arguments of the same type still compiles.
     */
    public PlayerControlsBinding(Object obj, View view, ImageButton imageButton, ProgressBar progressBar, ImageButton imageButton2, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, ImageView imageView4, ImageView imageView5, RelativeLayout relativeLayout, TextView textView2, ImageButton imageButton3, ConstraintLayout constraintLayout, ProgressBar progressBar2, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton6, RelativeLayout relativeLayout2, ImageView imageView6, ImageView imageView7, TextView textView3, Button button, ConstraintLayout constraintLayout2, Button button2, Button button3) {
        // No observable local fields: changes reach the views only through the subclass's setters
        // and its executeBindings.
        super(obj, view, 0);
        this.bigBackTrack = imageButton;
        this.progressBar = progressBar;
        this.bigNextTrack = imageButton2;
        this.bigPause = imageView;
        this.bigPlay = imageView2;
        this.dragHandler = imageView3;
        this.elapsedView = textView;
        this.liveIcon = imageView4;
        this.liveIconTag = imageView5;
        this.controlsLayout = relativeLayout;
        this.durationView = textView2;
        this.miniBackTrack = imageButton3;
        this.miniControllerWrapper = constraintLayout;
        this.seekProgress = progressBar2;
        this.miniNextTrack = imageButton4;
        this.miniPauseBtn = imageButton5;
        this.miniPlayBtn = imageButton6;
        this.playerContainer = relativeLayout2;
        this.radioIcon = imageView6;
        this.posterImage = imageView7;
        this.titleView = textView3;
        this.shareBtn = button;
        this.bottomLayout = constraintLayout2;
        this.watchButton = button2;
        this.toggleFav = button2;
        this.turnOffBtn = button3;
    }

    /**
     * The favorite and subscribed setters take a Boolean, so null can be passed. The playing and
     * loading setters take a primitive boolean and cannot receive null.
     */
    public abstract void setFavorite(Boolean bool);

    public abstract void setLoading(boolean z);

    public abstract void setPlaying(boolean z);

    public abstract void setSubscribed(Boolean bool);

    public abstract void setSubtitle(String str);

    public abstract void setTitle(String str);
}
