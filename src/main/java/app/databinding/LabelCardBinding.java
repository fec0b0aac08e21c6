/*
 * Declares an abstract binding for a card with a button and an icon that exposes a nullable label
 * string; subclasses such as LogoLabelBinding implement setLabel and show the value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LabelCardBinding extends ViewDataBinding {

    @Nullable
    public String label;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final CardView card;

    public LabelCardBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                      @NonNull AppCompatButton button,
                      @NonNull AppCompatImageView icon,
                      @NonNull CardView card
    ) {
        // Zero local fields, so no observable object is tracked.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.icon = icon;
        this.card = card;
    }
    public abstract void setLabel(@Nullable String Label);
}
