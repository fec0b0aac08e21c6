/*
 * Abstract base for profile form bindings. It fixes the action button, the form container and the
 * included progress overlay binding, and declares three variable setters for subclasses. The 1
 * passed to ViewDataBinding reserves one observable local field, which MyAccountDataBinding treats
 * as the overlay in onFieldChange.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import uy.com.tordevel.veratv.oidc.model.UserProfile;

public abstract class ProfileFormBinding extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout formLayout;
    public final LayoutProgressOverlayBinding progressOverlay;

    /**
     * enabled and loading may be null. MyAccountDataBinding unboxes them with safeUnbox, which
     * treats null as false.
     */
    public Boolean enabled;

    public Boolean loading;

    public UserProfile profile;

    public ProfileFormBinding(Object obj, View view, Button button, LinearLayout linearLayout, LayoutProgressOverlayBinding progressLayoutBindingBase) {
        super(obj, view, 1);
        this.actionButton = button;
        this.formLayout = linearLayout;
        this.progressOverlay = progressLayoutBindingBase;
    }

    public abstract void setEnabled(Boolean bool);

    public abstract void setLoading(Boolean bool);

    public abstract void setProfile(UserProfile userProfile);
}
