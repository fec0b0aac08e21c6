package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the splash screen's container and logo. It has no bound variables and no observed fields.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public final ImageView logo;

    public ActivitySplashBinding(Object _bindingComponent, View _root,
            ConstraintLayout container, ImageView logo) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.logo = logo;
    }

}
