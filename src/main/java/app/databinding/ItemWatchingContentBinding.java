/*
 * Declares the views of a watching-content item (image, title, subtitle and progress bar) and
 * three bindable values, progress, subtitle and title, whose setters a subclass implements to fill
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemWatchingContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @Bindable
    public Integer progress;

    @Bindable
    public String subtitle;

    @Bindable
    public String title;

    /**
     * Arguments come as image, title view, progress bar, subtitle view; swapping the two TextViews
     * would swap title and subtitle.
     */
    public ItemWatchingContentBinding(Object obj, View view, ImageView imageView, TextView textView, ProgressBar progressBar, TextView textView2) {
        super(obj, view, 0);
        this.image = imageView;
        this.titleView = textView;
        this.progressBar = progressBar;
        this.subtitleView = textView2;
    }

    public abstract void setProgress(@Nullable Integer num);

    public abstract void setSubtitle(@Nullable String str);

    public abstract void setTitle(@Nullable String str);
}
