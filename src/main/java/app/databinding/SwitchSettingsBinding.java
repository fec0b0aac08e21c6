/*
 * Abstract binding for a settings block of two switches with their labels and a footer. It is
 * bound to one NotificationPermissionState value through setSettings, which subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.notifications2.NotificationPermissionState;

public abstract class SwitchSettingsBinding extends ViewDataBinding {
    public final SwitchCompat primarySwitch;

    public final TextView primaryLabel;

    public final SwitchCompat secondarySwitch;

    public final TextView secondaryLabel;

    public final TextView footerLabel;

    /**
     * Holds the bound settings value. This class never writes it, so only subclass code assigns
     * it.
     */
    public NotificationPermissionState settings;

    public SwitchSettingsBinding(Object _bindingComponent, View _root,
            SwitchCompat primarySwitch, TextView primaryLabel, SwitchCompat secondarySwitch,
            TextView secondaryLabel, TextView footerLabel) {
        // One local field slot is reserved, so one bound object can be observed for changes.
        super(_bindingComponent, _root, 1);
        this.primarySwitch = primarySwitch;
        this.primaryLabel = primaryLabel;
        this.secondarySwitch = secondarySwitch;
        this.secondaryLabel = secondaryLabel;
        this.footerLabel = footerLabel;
    }

    public abstract void setSettings(NotificationPermissionState settings);

}
