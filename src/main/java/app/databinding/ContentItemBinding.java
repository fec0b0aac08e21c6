/*
 * Abstract base that keeps the views of a content item as final fields: an image area with its
 * container, and an info area with a title and description. ContentCardBinding extends it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ContentItemBinding extends ViewDataBinding {
    /**
     * Typed only as View, so any kind of view can serve as the image container.
     */
    public final View imageContainer;

    public final AppCompatTextView title;

    public final AppCompatImageView image;

    public final RelativeLayout infoContainer;

    public final AppCompatTextView description;

    public ContentItemBinding(Object _bindingComponent, View _root,
            View imageContainer, AppCompatTextView title, AppCompatImageView image,
            RelativeLayout infoContainer, AppCompatTextView description) {
        // No local fields are reserved, so no bound object is observed for changes.
        super(_bindingComponent, _root, 0);
        this.imageContainer = imageContainer;
        this.title = title;
        this.image = image;
        this.infoContainer = infoContainer;
        this.description = description;
    }
}
