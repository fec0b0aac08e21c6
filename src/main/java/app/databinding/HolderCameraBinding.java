/*
 * Holds an icon view, a title view and a title string whose setter a subclass implements; with no
 * observed fields, the title reaches the view only through setTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HolderCameraBinding extends ViewDataBinding {
    public final ImageView iconView;

    public final TextView titleView;

    public String mTitle;

    public HolderCameraBinding(Object _bindingComponent, View _root,
        ImageView iconView, TextView titleView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setTitle(String title);
}
