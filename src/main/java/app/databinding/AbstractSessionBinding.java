/*
 * Base binding for one user-session row with a button and two text views for platform and device
 * name; subclasses keep the session in mSession and fill the text views from it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import uy.com.tordevel.veratv.repository.models.UserSession;

public abstract class AbstractSessionBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final TextView platform;

    @NonNull
    public final TextView deviceName;
    public UserSession mSession;

    public AbstractSessionBinding(Object _bindingComponent, View _root,
        AppCompatButton button, TextView platform,
        TextView deviceName) {
        // Zero local fields means the session is not observed, so new data must go through
        // setSession.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.platform = platform;
        this.deviceName = deviceName;
    }

    public abstract void setSession(@Nullable UserSession session);

}
