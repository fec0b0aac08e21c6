/*
 * Binds a progress item from an image URL, a status text and a start time. Setters store the
 * value, set a dirty bit and ask for a rebind, and executeBindings refreshes only the affected
 * views. The start time is formatted into a label through a string resource before it is shown.
 * The image URL goes to ContentViewUtils.loadDefaultImage with the thumbnail view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.catalog.ContentViewUtils;
import uy.com.adinet.adinettv.R;

public final class ProgressItemBindingImpl extends ProgressItemBinding {

    /**
     * Maps three more view ids to slots 4 to 6.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.thumbCard, 4);
        viewIds.put(R.id.progress, 5);
        viewIds.put(R.id.livelbl, 6);
    }

    public ProgressItemBindingImpl(View _root, ProgressBar progressBar, TextView timeView,
                                   TextView statusView, AppCompatImageView thumbView, Object _bindingComponent) {
        super(_root, progressBar, timeView, statusView, thumbView, _bindingComponent);
    }
    /**
     * Bits: 0x1 image URL, 0x2 status, 0x4 start time, 0x8 full rebind. The mask starts at zero
     * because the constructor does not call invalidateAll.
     */
    public long dirtyFlags;

    @Override
    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Ids 31, 113 and 106 mirror the ones setVariable routes on.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public final void setStatusText(@Nullable String statusText) {
        this.statusText = statusText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The mask is copied and cleared under the lock, so a setter running during the pass
            // sets bits for the next one.
            this.dirtyFlags = 0;
        }
        String imageUrl = this.imageUrl;
        String statusText = this.statusText;
        String startTime = this.startTime;
        // The label is formatted only when start time or a full rebind is pending (0xc). Otherwise
        // it stays null, but it is never written, because the same mask guards the setText below.
        String startTimeLabel = (dirtyFlags & 0xcL) != 0
                ? String.format(this.timeView.getResources().getString(R.string.featured_live_start_lbl), startTime)
                : null;

        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.timeView, startTimeLabel);
        }

        // 0xa covers status and full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.statusView, statusText);
        }

        // 0x9 covers image URL and full rebind.
        if ((dirtyFlags & 0x9L) != 0) {
            ContentViewUtils.loadDefaultImage(this.thumbView, imageUrl);
        }
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask, so a full rebind refreshes all three views.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each value must be a String or null, or the cast fails.
        if (31 == variableId) {
            setImageUrl((String) variable);
        }
        else if (113 == variableId) {
            setStatusText((String) variable);
        }
        else if (106 == variableId) {
            setStartTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
