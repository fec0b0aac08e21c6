/*
 * Declares the views of a profile header: a name text, a content layout, an avatar view and four
 * buttons. It also holds two bindable values, a SettingsListener named profile and a userName
 * string, which a subclass sets through setProfile and setUserName. The superclass is given zero
 * observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingsListener;

import uy.com.tordevel.veratv.ui.components.AvatarCustomView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AvatarCustomView avatarView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button fourthButton;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @Bindable
    public SettingsListener profile;

    @Bindable
    public String userName;

    /**
     * The buttons are passed in order, first to fourth, after the name view, layout and avatar.
     */
    public ProfileHeaderBinding(Object obj, View view, TextView textView, ConstraintLayout constraintLayout, AvatarCustomView avatarCustomView, Button button, Button button2, Button button3, Button button4) {
        super(obj, view, 0);
        this.nameView = textView;
        this.contentLayout = constraintLayout;
        this.avatarView = avatarCustomView;
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.fourthButton = button4;
    }

    public abstract void setProfile(@Nullable SettingsListener settingsListener);

    public abstract void setUserName(@Nullable String str);
}
