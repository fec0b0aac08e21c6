/*
 * Binds a title string and a subtitle string to their text views, and hides the subtitle view when
 * the subtitle is empty. Each setter stores its value, sets its own dirty bit and schedules a
 * rebind, while invalidateAll sets the full refresh bit. executeBindings takes and clears the bits
 * under the lock, then updates only the views whose own bit, or the full refresh bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import uy.com.adinet.adinettv.R;

import app.util.StringUtils;

public final class TitleSubtitleBinding extends TitleImageBinding {
    public static final SparseIntArray viewIdMap;

    /**
     * Bits: 0x1 title, 0x2 subtitle, 0x4 full refresh.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Only the image id is mapped, to slot 3.
        viewIdMap.put(R.id.image, 3);
    }

    public TitleSubtitleBinding(Object bindingComponent, View root, ImageView image,
                                TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, image, subtitleView, titleView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 113 sets the title and 46 the subtitle, and any other id returns false. Values are cast
        // to String.
        if (113 == variableId) {
            setTitle((String) variable);
        } else if (46 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String title = this.title;
        final String subtitle = this.subtitle;
        // StringUtils.isEmpty is called only when the subtitle or everything is dirty; otherwise
        // false is taken and never applied.
        final boolean emptySubtitle = (dirtyFlags & 0x6L) != 0 ? StringUtils.isEmpty(subtitle) : false;
        final int emptySubtitleViewGONEViewVISIBLE;
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (emptySubtitle) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // When StringUtils.isEmpty reports the subtitle empty, the view becomes GONE;
            // otherwise it becomes VISIBLE.
            emptySubtitleViewGONEViewVISIBLE = ((emptySubtitle) ? (View.GONE) : (View.VISIBLE));
        } else {
            emptySubtitleViewGONEViewVISIBLE = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The text and the visibility are set together under mask 0x6, so a title-only change
            // (bit 0x1) leaves the subtitle view untouched.
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(emptySubtitleViewGONEViewVISIBLE);
        }
        // 0x5 means title or full refresh, so a subtitle-only change does not rewrite the title.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
