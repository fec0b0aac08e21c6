/*
 * Abstract holder for an activity layout's navigation host container and top app bar, built on
 * ViewDataBinding; a subclass supplies the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivitySmsEventAssociationLayoutBinding extends ViewDataBinding {
    public final FragmentContainerView navHostFragment;

    public final MaterialToolbar topAppBar;

    public ActivitySmsEventAssociationLayoutBinding(Object _bindingComponent, View _root,
            FragmentContainerView navHostFragment, MaterialToolbar topAppBar) {
        // The zero local field count means this binding observes no fields of bound objects.
        super(_bindingComponent, _root, 0);
        this.navHostFragment = navHostFragment;
        this.topAppBar = topAppBar;
    }

}
