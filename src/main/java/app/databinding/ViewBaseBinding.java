/*
 * Abstract binding holding one container view plus title, subtitle and active values, whose
 * setters a subclass implements to map these values onto its views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBaseBinding extends ViewDataBinding {

    public final View container;

    public String title;

    public abstract void setTitle(String title);

    public String subtitle;

    public abstract void setSubtitle(String subtitle);

    public Boolean active;

    public abstract void setActive(Boolean active);

    public ViewBaseBinding(Object bindingComponent, View root, View container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }
}
