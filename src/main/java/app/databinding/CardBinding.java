package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a card's container and thumbnail. It has no bound variables and no observed fields.
 */
public abstract class CardBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public final ImageView thumbnail;

    public CardBinding(Object _bindingComponent, View _root,
            ConstraintLayout container, ImageView thumbnail) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.thumbnail = thumbnail;
    }

}
