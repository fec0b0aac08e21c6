/*
 * Abstract binding for an image with a text label. It carries a nullable text value that
 * subclasses set through setText, and it passes zero observable fields to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final ImageView image;
    public final TextView label;
    @Nullable
    public String mText;

    public ImageTextBinding(Object _bindingComponent, View _root, ImageView image, TextView label) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.label = label;
    }

    public abstract void setText(@Nullable String title);
}
