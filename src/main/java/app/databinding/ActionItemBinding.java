/*
 * Abstract data-binding holder for an action row: it keeps the icon view and public title,
 * subtitle and click-handler fields that subclasses bind through the three abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionItemBinding extends ViewDataBinding {
    public View.OnClickListener mClickHandler;
    public String mTitle;
    public String mSubtitle;
    public final ImageView icon;

    public ActionItemBinding(Object _bindingComponent, View _root
        , ImageView icon
        ) {
        // Zero local fields, so this binding registers no observables of its own.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
    }
    public abstract void setTitle(String title);

    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public abstract void setSubtitle(String subtitle);
}
