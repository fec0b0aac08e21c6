/*
 * Declares the views and the two bindable values, title and visible, of the advance video block; a
 * concrete subclass implements the setters that store them and update the views. The zero passed
 * to the superclass means it observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AdvanceVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleView;

    @Bindable
    public String title;

    @Bindable
    public Boolean visible;

    public AdvanceVideoBinding(Object obj, View view, ImageView imageView, TextView textView) {
        super(obj, view, 0);
        this.image = imageView;
        this.titleView = textView;
    }

    public abstract void setTitle(@Nullable String str);

    public abstract void setVisible(@Nullable Boolean bool);
}
