/*
 * Base for a progress item with a progress bar, time and status texts and a thumbnail image. It
 * holds image URL, status text and start time values, whose setters ProgressItemBindingImpl
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final AppCompatImageView thumbView;
    public String imageUrl;
    public String statusText;
    public String startTime;
    /**
     * Unlike most bases here, the root view comes first and the binding component last, so callers
     * must pass them in this order.
     */
    public ProgressItemBinding(@NonNull View _root,
        @NonNull ProgressBar progressBar
        , @NonNull TextView timeView
        , @NonNull TextView statusView
        , @NonNull AppCompatImageView thumbView
        , Object _bindingComponent
        ) {
        // Passes zero observable fields, so no change listeners are registered.
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.timeView = timeView;
        this.statusView = statusView;
        this.thumbView = thumbView;
    }
    public abstract void setImageUrl(@Nullable String imageUrl);
    public abstract void setStatusText(@Nullable String statusText);
    public abstract void setStartTime(@Nullable String startTime);
}
