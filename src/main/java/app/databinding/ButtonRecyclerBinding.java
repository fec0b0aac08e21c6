/*
 * Declares the views and three nullable Boolean flags shared by button-and-list row bindings.
 * Subclasses implement the setters, which store a flag and schedule the view update. The base
 * class is told there are zero observable local fields, so no field changes are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ImageView image;
    /**
     * Null is allowed; the shown subclass unboxes null as false, so an unset flag hides its view.
     */
    @Bindable
    public Boolean mShowFirst;
    @Bindable
    public Boolean mShowSecond;
    @Bindable
    public Boolean mShowThird;

    public ButtonRecyclerBinding(Object _bindingComponent, View _root, Button button,
                                    RecyclerView recycler, ImageView image) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.recycler = recycler;
        this.image = image;
    }

    public abstract void setShowFirst(@Nullable Boolean showFirst);

    public abstract void setShowSecond(@Nullable Boolean showSecond);

    public abstract void setShowThird(@Nullable Boolean showThird);
}
