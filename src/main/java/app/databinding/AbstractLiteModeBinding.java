/*
 * Base binding for a lite-mode layout that holds a view stub, a button, an icon and a text view,
 * plus the data, visibility and enabled values its subclasses bind. The views are fixed at
 * construction, and callers supply values only through the three abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import uy.com.tordevel.veratv.repository.models.LiteModeData;

public abstract class AbstractLiteModeBinding extends ViewDataBinding {

    @NonNull
    public final ViewStubProxy viewStub;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView text;
    public LiteModeData mLiteModeData;
    public boolean mVisible;
    /**
     * Boxed Boolean, unlike mVisible, so it can also hold null.
     */
    public Boolean mEnabled;

    public AbstractLiteModeBinding(Object _bindingComponent, View _root,
        ViewStubProxy viewStub, AppCompatImageView icon,
        ImageButton button, TextView text) {
        super(_bindingComponent, _root, 0);
        this.viewStub = viewStub;
        this.icon = icon;
        this.button = button;
        this.text = text;
    }

    public abstract void setLiteModeData( @Nullable LiteModeData LiteModeData);

    public abstract void setVisible(boolean Visible);

    public abstract void setEnabled(Boolean Enabled);

}
