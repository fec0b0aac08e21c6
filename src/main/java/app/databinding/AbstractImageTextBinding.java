/*
 * Base binding for a layout with an image view plus caption, title and description strings, which
 * subclass setters store in the m-fields before a rebind writes them out.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    public String mCaption;
    public String mTitle;
    public String mDescription;

    public AbstractImageTextBinding(Object _bindingComponent, View _root,
        ImageView image) {
        // Zero local fields means no observable object is tracked, so new values arrive only
        // through the setters.
        super(_bindingComponent, _root, 0);
        this.image = image;
    }

    public abstract void setCaption( @Nullable String Caption);

    public abstract void setTitle( @Nullable String Title);

    public abstract void setDescription( @Nullable String Description);
}
