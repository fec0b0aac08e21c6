/*
 * Drives a media player screen from six setter-backed values, subtitle, subscribed, loading,
 * title, playing and favorite, writing two strings and the visibility of its controls. Each setter
 * stores its value, sets one dirty bit under the lock and requests a rebind; executeBindings
 * snapshots the bits, derives visibilities and writes only the view groups whose masks match. Some
 * results combine flags: the live icon needs playing, subscribed and favorite, and the progress
 * group needs favorite or subscribed, so their masks include each input they read. The constructor
 * resolves 36 slots and ends with invalidateAll, so the first pass writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uy.com.adinet.adinettv.R;

public final class PlayerBinding extends PlayerControlsBinding  {

    /**
     * Slots 13 to 35 are found by these ids; slots 0 to 12 come from layout tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageContainer, 13);
        sViewsWithIds.put(R.id.radioImage, 14);
        sViewsWithIds.put(R.id.radioDataScrollContainer, 15);
        sViewsWithIds.put(R.id.radioDataContainer, 16);
        sViewsWithIds.put(R.id.topControls, 17);
        sViewsWithIds.put(R.id.turnOffBtn, 18);
        sViewsWithIds.put(R.id.shareBtn, 19);
        sViewsWithIds.put(R.id.toggleFav, 20);
        sViewsWithIds.put(R.id.constraintLayout2, 21);
        sViewsWithIds.put(R.id.liveIconTag, 22);
        sViewsWithIds.put(R.id.liveLabel, 23);
        sViewsWithIds.put(R.id.mainMediaControls, 24);
        sViewsWithIds.put(R.id.bigBackTrack, 25);
        sViewsWithIds.put(R.id.bigPlayPause, 26);
        sViewsWithIds.put(R.id.bigNextTrack, 27);
        sViewsWithIds.put(R.id.miniControllerWrapper, 28);
        sViewsWithIds.put(R.id.radioIconContainer, 29);
        sViewsWithIds.put(R.id.radioIcon, 30);
        sViewsWithIds.put(R.id.radioControllerButtons, 31);
        sViewsWithIds.put(R.id.miniBackTrack, 32);
        sViewsWithIds.put(R.id.miniNextTrack, 33);
        sViewsWithIds.put(R.id.playerContainer, 34);
        sViewsWithIds.put(R.id.dragHandler, 35);
    }
    /**
     * Bits: 0x1 subtitle, 0x2 subscribed, 0x4 loading, 0x8 title, 0x10 playing, 0x40 favorite,
     * 0x80 full invalidation.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout controlsLayout2;

    /**
     * Ids 107, 42, 92, 54, 39 and 40 go to the subtitle, subscribed, loading, title, playing and
     * favorite setters; other ids return false. Id 38 is cast to Boolean and reported as set but
     * not stored. setLoading and setPlaying take primitives, so null for id 92 or 39 throws
     * NullPointerException while unboxing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (107 == variableId) {
            setSubtitle((String) variable);
        }
        else if (42 == variableId) {
            setSubscribed((Boolean) variable);
        }
        else if (92 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (54 == variableId) {
            setTitle((String) variable);
        }
        else if (39 == variableId) {
            setPlaying((Boolean) variable);
        }
        else if (38 == variableId) {
            Boolean error = (Boolean) variable;
        }
        else if (40 == variableId) {
            setFavorite((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x2 falls inside 0xd2 and 0xc2, so a subscription change recomputes the live icon and the
     * progress group.
     */
    @Override
    public final void setSubscribed(@Nullable Boolean Subscribed) {
        this.subscribed = Subscribed;
        // The lock pairs with the snapshot in executeBindings, so the bit cannot be wiped by a
        // concurrent pass.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /**
     * 0x8 meets only 0x88, so a title change rewrites the two title texts and nothing else.
     */
    @Override
    public final void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * 0x4 meets only 0x84, which drives titleView's visibility.
     */
    @Override
    public final void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * 0x1 meets only 0x81, the elapsedView text.
     */
    @Override
    public final void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    /**
     * 0x40 falls inside 0xd2 and 0xc2 but not 0x90, so the play and pause buttons are not touched.
     */
    @Override
    public final void setFavorite(@Nullable Boolean Favorite) {
        this.favorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    /**
     * 0x10 falls inside 0x90 and 0xd2, so both the play and pause buttons and the live icon are
     * recomputed.
     */
    @Override
    public final void setPlaying(boolean Playing) {
        this.playing = Playing;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public PlayerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 36 slots cover every index used, 0 through 35.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }

    /**
     * Slot 10 is the only tag-found view not passed to the superclass, so this class keeps it as
     * controlsLayout2.
     */
    private PlayerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[25], (ProgressBar) bindings[4],
                (ImageButton) bindings[27], (ImageView) bindings[6], (ImageView) bindings[5],
                (ImageView) bindings[35], (TextView) bindings[2], (ImageView) bindings[7],
                (ImageView) bindings[22], (RelativeLayout) bindings[3], (TextView) bindings[1],
                (ImageButton) bindings[32], (ConstraintLayout) bindings[28], (ProgressBar) bindings[9],
                (ImageButton) bindings[33], (ImageButton) bindings[12], (ImageButton) bindings[11],
                (RelativeLayout) bindings[34], (ImageView) bindings[30], (ImageView) bindings[14],
                (TextView) bindings[8], (Button) bindings[19], (ConstraintLayout) bindings[0],
                (Button) bindings[20], (Button) bindings[18]);
        // views that the base class keeps no field for are still type-checked
        ConstraintLayout bigPlayPause = (ConstraintLayout) bindings[26];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[21];
        ConstraintLayout imageContainer = (ConstraintLayout) bindings[13];
        TextView liveLabel = (TextView) bindings[23];
        ConstraintLayout mainMediaControls = (ConstraintLayout) bindings[24];
        LinearLayout radioControllerButtons = (LinearLayout) bindings[31];
        ConstraintLayout radioDataContainer = (ConstraintLayout) bindings[16];
        NestedScrollView radioDataScrollContainer = (NestedScrollView) bindings[15];
        CardView radioIconContainer = (CardView) bindings[29];
        LinearLayout topControls = (LinearLayout) bindings[17];
        // Tags are cleared on the views that executeBindings writes.
        this.progressBar.setTag(null);
        this.bigPause.setTag(null);
        this.bigPlay.setTag(null);
        this.elapsedView.setTag(null);
        this.liveIcon.setTag(null);
        this.controlsLayout.setTag(null);
        this.durationView.setTag(null);
        this.controlsLayout2 = (RelativeLayout) bindings[10];
        this.controlsLayout2.setTag(null);
        this.seekProgress.setTag(null);
        this.miniPauseBtn.setTag(null);
        this.miniPlayBtn.setTag(null);
        this.titleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x80 alone meets every mask in executeBindings, so the next pass rewrites all
                // views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        Boolean subscribed = this.subscribed;
        boolean loading = this.loading;
        String title = this.title;
        boolean playing = this.playing;
        Boolean favorite = this.favorite;
        // 0x84 is loading or full invalidation.
        long loadingDirty = dirtyFlags & 0x84L;
        int visibilityLoadingIf0Else4;
        if (loadingDirty != 0) {
                if (loadingDirty != 0) {
                        dirtyFlags |= loading ? 512L : 256L;
                }
                // read loading ? View.VISIBLE : View.INVISIBLE
                visibilityLoadingIf0Else4 = loading ? View.VISIBLE : View.INVISIBLE;
        }
        else {
                // Placeholder only: titleView is written under the same 0x84 mask, so this
                // value is never applied.
                visibilityLoadingIf0Else4 = 0;
        }
        // Held in a local for the controlsLayout2 result below.
        int goneVisibility = View.GONE;
        int visibilityPlayingIf0Else8;
        int visibilityPlayingIf8Else0;
        int visibilityPlayingIf0Else4;
        // 0xd2 is playing, subscribed, favorite or full invalidation, the inputs of the live icon;
        // the button visibilities themselves need only 0x90, playing or full invalidation.
        if ((dirtyFlags & 0xd2L) != 0) {
                if ((dirtyFlags & 0x90L) != 0) {
                        dirtyFlags |= playing ? 167780352L : 83890176L;
                }
                if ((dirtyFlags & 0xd2L) != 0) {
                        // Bit 0x8000 is set here when playing is true, and it is what lets a later
                        // step read subscribed.
                        if (playing) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }
                // Only a playing or full-invalidation change computes the button values; with only
                // favorite or subscribed dirty they stay 0 and the 0x90 write below is skipped.
                if ((dirtyFlags & 0x90L) != 0) {
                        // read playing ? View.VISIBLE : View.GONE
                        visibilityPlayingIf0Else8 = playing ? View.VISIBLE : View.GONE;
                        // read playing ? View.GONE : View.VISIBLE
                        visibilityPlayingIf8Else0 = playing ? View.GONE : View.VISIBLE;
                        // read playing ? View.VISIBLE : View.INVISIBLE
                        visibilityPlayingIf0Else4 = playing ? View.VISIBLE : View.INVISIBLE;
                }
                else {
                        visibilityPlayingIf0Else8 = 0;
                        visibilityPlayingIf8Else0 = 0;
                        visibilityPlayingIf0Else4 = 0;
                }
        }
        else {
                visibilityPlayingIf0Else8 = 0;
                visibilityPlayingIf8Else0 = 0;
                visibilityPlayingIf0Else4 = 0;
        }
        // 0xc2 is favorite, subscribed or full invalidation. safeUnbox turns a null favorite into
        // false, and the 0x10000 bit set for false later makes subscribed decide the progress
        // group.
        long favoriteDirty = dirtyFlags & 0xc2L;
        boolean favoriteBoolean;
        if (favoriteDirty != 0) {
                favoriteBoolean = ViewDataBinding.safeUnbox(favorite);
                if (favoriteDirty != 0) {
                        if (favoriteBoolean) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
        }
        else {
                favoriteBoolean = false;
        }
        boolean subscribedBoolean;
        boolean playingNotSubscribed;
        // Reached through bit 0x8000, set above when playing is true; with playing false the next
        // step makes the playing && !subscribed term false regardless.
        if ((dirtyFlags & 0x8000L) != 0) {
                subscribedBoolean = ViewDataBinding.safeUnbox(subscribed);
                playingNotSubscribed = !subscribedBoolean;
        }
        else {
                subscribedBoolean = false;
                playingNotSubscribed = false;
        }
        long playingDirty = dirtyFlags & 0xd2L;
        // Sets bit 0x200000 when playing && !subscribed is true, the case in which favorite still
        // matters for the live icon.
        if (playingDirty != 0) {
                // read playing && !subscribed
                if (!playing) {
                        playingNotSubscribed = false;
                }
                if (playingDirty != 0) {
                        if (playingNotSubscribed) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                }
        }
        else {
                playingNotSubscribed = false;
        }
        boolean showHdIndicator;
        // favorite is read again because the earlier read happens only under 0xc2: when only
        // playing changed (flags 0x10), favoriteBoolean is still false from the else branch and
        // must be loaded now.
        if ((dirtyFlags & 0x200000L) != 0) {
                favoriteBoolean = ViewDataBinding.safeUnbox(favorite);
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (favoriteBoolean) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
                showHdIndicator = !favoriteBoolean;
        }
        else {
                showHdIndicator = false;
        }
        long hdIndicatorDirty = dirtyFlags & 0xd2L;
        int visibilityHdIndicatorIf0Else4;
        // Example: playing=true, subscribed=null and favorite=false give playingNotSubscribed true
        // and showHdIndicator true, so liveIcon becomes VISIBLE; favorite=true instead leaves it
        // INVISIBLE.
        if (hdIndicatorDirty != 0) {
                // read playing && !subscribed && !favorite
                if (!playingNotSubscribed) {
                        showHdIndicator = false;
                }
                if (hdIndicatorDirty != 0) {
                        dirtyFlags |= showHdIndicator ? 524288L : 262144L;
                }
                visibilityHdIndicatorIf0Else4 = showHdIndicator ? View.VISIBLE : View.INVISIBLE;
        }
        else {
                visibilityHdIndicatorIf0Else4 = 0;
        }
        // When favorite is false, subscribed alone decides favorite || subscribed, so it is read
        // here even if the playing branch did not read it.
        if ((dirtyFlags & 0x10000L) != 0) {
                subscribedBoolean = ViewDataBinding.safeUnbox(subscribed);
        }
        long subscribedDirty = dirtyFlags & 0xc2L;
        int visibilitySubscribedIf0Else8;
        int visibilitySubscribedIf8Else0;
        // favorite || subscribed. Example: favorite=true and subscribed=false still shows
        // progressBar and seekProgress and hides controlsLayout2.
        if (subscribedDirty != 0) {
                // read favorite || subscribed
                if (favoriteBoolean) {
                        subscribedBoolean = true;
                }
                if (subscribedDirty != 0) {
                        dirtyFlags |= subscribedBoolean ? 8390656L : 4195328L;
                }
                visibilitySubscribedIf0Else8 = subscribedBoolean ? View.VISIBLE : View.GONE;
                // controlsLayout2 gets the opposite of progressBar and seekProgress; with favorite
                // and subscribed both null or false it is VISIBLE and they are GONE.
                visibilitySubscribedIf8Else0 = !subscribedBoolean ? View.VISIBLE : goneVisibility;
        }
        else {
                visibilitySubscribedIf0Else8 = 0;
                visibilitySubscribedIf8Else0 = 0;
        }
        // Same 0xc2 mask the values were computed under, so the 0 placeholders from the else
        // branch are never written.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.progressBar.setVisibility(visibilitySubscribedIf0Else8);
            this.controlsLayout2.setVisibility(visibilitySubscribedIf8Else0);
            this.seekProgress.setVisibility(visibilitySubscribedIf0Else8);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // While playing, bigPause and miniPauseBtn are VISIBLE and bigPlay and miniPlayBtn are GONE,
            // and the reverse when not playing. controlsLayout uses INVISIBLE, so it keeps its
            // layout space when hidden.
            this.bigPause.setVisibility(visibilityPlayingIf0Else8);
            this.bigPlay.setVisibility(visibilityPlayingIf8Else0);
            this.controlsLayout.setVisibility(visibilityPlayingIf0Else4);
            this.miniPauseBtn.setVisibility(visibilityPlayingIf0Else8);
            this.miniPlayBtn.setVisibility(visibilityPlayingIf8Else0);
        }
        // 0x81 is subtitle or full invalidation.
        if ((dirtyFlags & 0x81L) != 0) {
            // The subtitle variable is displayed in elapsedView.
            TextViewBindingAdapter.setText(this.elapsedView, subtitle);
        }
        // liveIcon uses INVISIBLE, so it keeps its layout space when hidden.
        if ((dirtyFlags & 0xd2L) != 0) {
            this.liveIcon.setVisibility(visibilityHdIndicatorIf0Else4);
        }
        // 0x88 is title or full invalidation.
        if ((dirtyFlags & 0x88L) != 0) {
            // The same title string goes into both durationView and titleView.
            TextViewBindingAdapter.setText(this.durationView, title);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // titleView is VISIBLE only while loading, otherwise INVISIBLE.
            this.titleView.setVisibility(visibilityLoadingIf0Else4);
        }
    }
}
