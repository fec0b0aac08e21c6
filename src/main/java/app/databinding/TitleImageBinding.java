/*
 * Abstract binding for an image with a title text view and a subtitle text view, holding the two
 * bound strings. TitleSubtitleBinding implements the setters and applies the strings to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleImageBinding extends ViewDataBinding {
    public final ImageView image;

    public final TextView subtitleView;

    public final TextView titleView;

    public String subtitle;

    public String title;

    public TitleImageBinding(Object _bindingComponent, View _root,
            ImageView image, TextView subtitleView, TextView titleView) {
        // Zero local fields: the strings are plain values, and nothing is observed.
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

}
