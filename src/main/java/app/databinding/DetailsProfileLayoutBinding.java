/*
 * Declares the profile details views: an included toolbar binding, a title, a subtitle, a cover
 * image and an item list, plus a visibility flag left for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DetailsProfileLayoutBinding extends ViewDataBinding {
    public final LayoutToolbarBinding containerToolbar;

    public final TextView subtitleView;

    public final TextView titleView;

    public final AppCompatImageView coverImage;

    public final RecyclerView itemList;

    public boolean mVisible;

    /**
     * Unlike the other bindings here, the root view comes first and the binding component sixth,
     * so callers must follow this order; one local field is observed.
     */
    public DetailsProfileLayoutBinding(View _root, TextView subtitleView, TextView titleView, AppCompatImageView coverImage,
        RecyclerView itemList, Object _bindingComponent, LayoutToolbarBinding containerToolbar) {
        super(_bindingComponent, _root, 1);
        this.containerToolbar = containerToolbar;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.itemList = itemList;
    }

}
