/*
 * Binds a user list row from three values. Each setter stores its value, sets a dirty bit,
 * notifies observers and requests a rebind. executeBindings refreshes only the views whose bits
 * are set. Title and subtitle go straight to their text views, and the content object is handed
 * with thumbView to ContentViewUtils.bindSubscriptionBadge.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import uy.com.adinet.adinettv.R;

import app.catalog.ContentViewUtils;
import uy.com.tordevel.cds.models.CdsContent;

public final class ItemUserListLayoutBindingImpl extends ItemUserListLayoutBinding {

    /**
     * Maps the image and info container ids to slots 4 and 5.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.image, 4);
        viewIds.put(uy.com.adinet.adinettv.R.id.info_container, 5);
    }

    public ItemUserListLayoutBindingImpl(Object _bindingComponent, View _root, ImageView imageView,
                                 TextView titleView, TextView subtitleView, TextView thumbView) {
        super(_bindingComponent, _root, imageView, titleView, subtitleView, thumbView);
    }
    /**
     * Bits: 0x1 content, 0x2 subtitle, 0x4 title, 0x8 full rebind. The mask starts at zero because
     * the constructor does not call invalidateAll, so nothing is pending until a setter or
     * invalidateAll runs.
     */
    public long dirtyFlags;

    @Override
    public final void setContent(@Nullable CdsContent content) {
        this.content = content;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The notified ids 11, 32 and 113 are the ones setVariable routes on, so setting a value
        // by id or by setter raises the same notice.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public final void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so setters called during binding set
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CdsContent content = this.content;
        String javaLangStringSubtitleSubtitle = this.subtitle;
        String javaLangStringTitle = this.title;

        // 0xc covers title and full rebind. For example, after setTitle alone the mask is 0x4, so
        // only this branch runs and the subtitle and thumbView are left as they were.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, javaLangStringTitle);
        }

        // 0xa covers subtitle and full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, javaLangStringSubtitleSubtitle);
        }

        // 0x9 covers content and full rebind. The helper is called with the content even when it
        // is null.
        if ((dirtyFlags & 0x9L) != 0) {
            ContentViewUtils.bindSubscriptionBadge(this.thumbView, content);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets 0x8, which every branch tests, so all three views refresh.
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
        // The value must match the setter's type, or the cast throws ClassCastException.
        if (11 == variableId) {
            setContent((CdsContent) variable);
        }
        else if (113 == variableId) {
            setSubtitle((String) variable);
        }
        else if (32 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is handled.
        switch (localFieldId) {
        }
        return false;
    }
}
