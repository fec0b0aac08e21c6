/*
 * Abstract binding for a layout with an image view and a content layout controlled by one expanded
 * flag; TitleToggleBinding implements setExpanded and maps the flag onto the two views'
 * visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TrailerLayoutBinding extends ViewDataBinding {

    public abstract void setExpanded(boolean expanded);

    public final ImageView imageView;

    public boolean expanded;

    public final LinearLayout contentLayout;

    public TrailerLayoutBinding(Object bindingComponent, View root, ImageView imageView, LinearLayout contentLayout) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;

        this.contentLayout = contentLayout;
    }
}
