/*
 * Abstract base for a banner with a left image, an image, a progress bar, a title and a content
 * text. It holds those views and the contentText, loading, progressValue and titleText variables,
 * and a concrete subclass implements the four setters and the rebind logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBannerBinding extends ViewDataBinding {
    public CharSequence contentText;
    public final TextView contentView;
    public final ImageView image;
    public final ImageView leftImage;
    public Boolean loading;
    public final ProgressBar progressBar;
    public Integer progressValue;
    public String titleText;
    public final TextView titleView;

    public abstract void setContentText(CharSequence charSequence);

    public abstract void setLoading(Boolean bool);

    public abstract void setProgress(Integer num);

    public abstract void setTitleText(String str);

    public ProgressBannerBinding(Object bindingComponent, View view, ImageView leftImage, ImageView image, ProgressBar progressBar, TextView contentView, TextView titleView) {
        // No local observed fields are reserved.
        super(bindingComponent, view, 0);
        this.leftImage = leftImage;
        this.image = image;
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.titleView = titleView;
    }
}
