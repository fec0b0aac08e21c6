/*
 * Declares the views of a channel list item (a root constraint layout, an icon and a label) and
 * the title value, leaving the title setter to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;

    public String title;
    public ChannelItemBinding(Object _bindingComponent, @NonNull View _root,
        @NonNull ConstraintLayout rootLayout
        , @NonNull ImageView iconView
        , @NonNull TextView labelView
        ) {
        // Passes zero observable fields, so no change listeners are registered for this binding.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelView = labelView;
    }
    public abstract void setTitle(@Nullable String title);
}
