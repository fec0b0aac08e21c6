/*
 * Base for a user list row with an image, title, subtitle and a text view named thumbView. It
 * holds the content, title and subtitle values, whose setters ItemUserListLayoutBindingImpl
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uy.com.tordevel.cds.models.CdsContent;

public abstract class ItemUserListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    /**
     * Set through setContent. The subclass passes it with thumbView to
     * ContentViewUtils.bindSubscriptionBadge.
     */
    public CdsContent content;
    @NonNull
    public final TextView titleView;
    public String title;
    @NonNull
    public final TextView subtitleView;
    public String subtitle;
    @NonNull
    public final TextView thumbView;
    /**
     * The binding component may be null, but the four views must not be.
     */
    public ItemUserListLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        @NonNull ImageView imageView,
        @NonNull TextView titleView,
        @NonNull TextView subtitleView,
        @NonNull TextView thumbView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.thumbView = thumbView;
    }
    public abstract void setContent(@Nullable CdsContent content);
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
}
