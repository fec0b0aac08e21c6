package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Item binding with fixed views and no bindable variables.
 */
public abstract class LoadingItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    public LoadingItemBinding(View view, ProgressBar progressBar, TextView textView, TextView textView2, AppCompatImageView appCompatImageView, Object obj) {
        // Root view comes first and binding component last, unlike the other constructors; the
        // first TextView is the subtitle, the second the title.
        super(obj, view, 0);
        this.image = appCompatImageView;
        this.subtitleView = textView;
        this.titleView = textView2;
        this.progressBar = progressBar;
    }
}
