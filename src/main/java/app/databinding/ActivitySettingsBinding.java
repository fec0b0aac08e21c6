/*
 * Abstract binding for the settings screen: it holds the included toolbar binding and a
 * showOverlay flag that subclasses apply to their views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    public final ToolbarBinding topbar;

    public boolean showOverlay;

    public ActivitySettingsBinding(Object _bindingComponent, View root, ToolbarBinding topbar) {
        super(_bindingComponent, root, 1);
        this.topbar = topbar;
    }

    public abstract void setShowOverlay(boolean showOverlay);
}
