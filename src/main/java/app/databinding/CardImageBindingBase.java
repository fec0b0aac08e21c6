/*
 * Base binding for a layout whose only exposed view is a card image, stored as given. It declares
 * no bindable variables and reports zero observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView cardImage;

    public CardImageBindingBase(Object _bindingComponent, View _root,
                                   AppCompatImageView cardImage) {
        super(_bindingComponent, _root, 0);
        this.cardImage = cardImage;
    }
}
