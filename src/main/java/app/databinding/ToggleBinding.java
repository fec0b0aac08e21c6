/*
 * Abstract binding for a header view and a content area whose visibilities follow two booleans,
 * showHeader and showContent, which subclasses set through their setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding extends ViewDataBinding {
    public final View header;

    public boolean showHeader;

    public boolean showContent;

    public ToggleBinding(Object _bindingComponent, View _root, View header) {
        super(_bindingComponent, _root, 0);
        this.header = header;
    }

    public abstract void setShowHeader(boolean showHeader);

    public abstract void setShowContent(boolean showContent);

}
