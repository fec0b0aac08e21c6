/*
 * Abstract binding that holds a single ImageView; the zero passed to the superclass means it
 * observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
    public final ImageView image;

    public ImageBinding(Object _bindingComponent, View _root
        , ImageView image
        ) {
        super(_bindingComponent, _root, 0);
        this.image = image;
    }
}
