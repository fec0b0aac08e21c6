/*
 * Turns the live and selected inputs of a channel card into the visibility of four views: the
 * favorite and share buttons, the loading bar and the action button. A setter stores its value,
 * sets one dirty bit under the object lock and requests a rebind. executeBindings later takes a
 * snapshot of the bits, clears them and updates only the views whose inputs changed. Bits 0x10 and
 * higher are set only on the local copy, to record which side of each condition was taken, and
 * never reach mDirtyFlags.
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

public final class ChannelCardFullBinding extends ChannelCardBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding slots 5 through 11; executeBindings in this class writes to
        // none of these views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(uy.com.adinet.adinettv.R.id.containerCover, 5);
        sViewsWithIds.put(uy.com.adinet.adinettv.R.id.channel_cover_image, 6);
        sViewsWithIds.put(uy.com.adinet.adinettv.R.id.channel_title, 7);
        sViewsWithIds.put(uy.com.adinet.adinettv.R.id.favorite_layout, 8);
        sViewsWithIds.put(uy.com.adinet.adinettv.R.id.share_container, 9);
        sViewsWithIds.put(uy.com.adinet.adinettv.R.id.shareIcon, 10);
        sViewsWithIds.put(uy.com.adinet.adinettv.R.id.txtDescription, 11);
    }

    public ChannelCardFullBinding(Object bindingComponent, View root, ImageView coverImage, TextView channelTitle,
        RelativeLayout containerLayout, Button favoriteButton, Button shareButton, ProgressBar loadingBar,
        AppCompatButton actionButton, ConstraintLayout infoLayout, TextView descriptionView) {
        super(bindingComponent, root, coverImage, channelTitle, containerLayout, favoriteButton, shareButton,
            loadingBar, actionButton, infoLayout, descriptionView);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during the pass sets a
        // fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean live = mLive;
        boolean selected = mSelected;
        // Mask 0xd covers live, selected and full rebind; any one of them means favorite and share
        // must be recomputed.
        long liveFlags = dirtyFlags & 0xdL;
        boolean liveBoolean0;
        boolean liveBoolean2;

        // A null live value unboxes to false, so a card with live unset behaves like a card that
        // is not live.
        if (liveFlags != 0) {
            // read live
            liveBoolean0 = ViewDataBinding.safeUnbox(live);
            if (liveFlags != 0) {
                if(liveBoolean0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // read !live
            liveBoolean2 = !liveBoolean0;
            if((dirtyFlags & 0xdL) != 0) {
                if(liveBoolean2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        } else {
            liveBoolean0 = false;
            liveBoolean2 = false;
        }
        // Mask 0xc covers selected and full rebind; only then are the loading bar and action
        // button recomputed.
        long selectedFlags = dirtyFlags & 0xcL;
        int loadingBarVisibility;
        boolean selectedBoolean3;
        int actionButtonVisibility;
        // When selected, the loading bar is shown and the action button is GONE. When not
        // selected, the loading bar is INVISIBLE, so it keeps its space, and the action button is
        // shown.
        if (selectedFlags != 0) {
            if (selectedFlags != 0) {
                if(selected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read selected ? View.VISIBLE : View.INVISIBLE
            loadingBarVisibility = selected ? View.VISIBLE : View.INVISIBLE;
            // read !selected
            selectedBoolean3 = !selected;
            if((dirtyFlags & 0xcL) != 0) {
                if(selectedBoolean3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read !selected ? View.VISIBLE : View.GONE
            actionButtonVisibility = selectedBoolean3 ? View.VISIBLE : View.GONE;
        } else {
            actionButtonVisibility = 0;
            loadingBarVisibility = 0;
            selectedBoolean3 = false;
        }
        // Bit 0x800 or 0x80 is set whenever live was read, so !selected is recomputed here even if
        // selected itself is not dirty. Example: setLive(true) alone gives flags 0x1 and
        // selectedBoolean3 starts as false. With selected false, this block sets it to true, so
        // share becomes VISIBLE and favorite INVISIBLE, while the loading bar and action button
        // are left as they are.
        if ((dirtyFlags & 0x880L) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(selected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read !selected
            selectedBoolean3 = !selected;
            if((dirtyFlags & 0xcL) != 0) {
                if(selectedBoolean3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        long visibilityFlags = dirtyFlags & 0xdL;
        int favoriteVisibility;
        int shareVisibility;
        // Favorite shows only for an unselected card that is not live, and share only for an
        // unselected live card. A selected card makes both INVISIBLE.
        if (visibilityFlags != 0) {
            // !live && !selected
            boolean showFavorite = liveBoolean2 ? selectedBoolean3 : false;
            // live && !selected
            boolean showShare = liveBoolean0 ? selectedBoolean3 : false;
            if (visibilityFlags != 0) {
                dirtyFlags |= showFavorite ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= showShare ? 0x8000L : 0x4000L;
            }
            favoriteVisibility = showFavorite ? View.VISIBLE : View.INVISIBLE;
            shareVisibility = showShare ? View.VISIBLE : View.INVISIBLE;
        } else {
            favoriteVisibility = 0;
            shareVisibility = 0;
        }
        // Favorite and share are written together, so both always reflect the same live and
        // selected values.
        if ((0xdL & dirtyFlags) != 0) {
            this.favoriteButton.setVisibility(favoriteVisibility);
            this.shareButton.setVisibility(shareVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.loadingBar.setVisibility(loadingBarVisibility);
            this.actionButton.setVisibility(actionButtonVisibility);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls in both masks 0xd and 0xc, so the next pass writes all four views.
                mDirtyFlags = 0x8L;
        }
        
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The field starts at zero and the constructor does not set it, so nothing is pending
        // until a setter or invalidateAll runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 36 is live and id 37 is selected. A null for id 36 is stored and reads as false,
        // while a null for id 37 throws NullPointerException when it is unboxed for setSelected.
        if (36 == variableId) {
            setLive((java.lang.Boolean) variable);
        }
        else if (43 == variableId) {
            // accepted, but not bound
            java.lang.Boolean ignoredValue = (java.lang.Boolean) variable;
        }
        else if (37 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLive(java.lang.Boolean Live) {
        this.mLive = Live;
        // The bit is set before requestRebind so that the scheduled pass sees it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields exist for this card, so a field change never leads to a
        // rebind.
        return false;
    }

    // dirty bits: 0x1 live, 0x4 selected, 0x8 full rebind
    public long mDirtyFlags;
}
