/*
 * Declares the view references of the main activity layout and two flags whose setters a concrete
 * subclass implements. The superclass is told to track two observable local fields, and the
 * setters are the only declared way the flags reach the views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final AppBarBinding toolbarBinding;

    public final ConstraintLayout rootLayout;

    /**
     * A proxy for a view stub, so the views behind it exist only after the stub has been inflated.
     */
    public final ViewStubProxy viewStub;

    public final BottomNavigationView bottomNav;

    public final PlayerControlsBinding fragmentHost;

    public final CoordinatorLayout coordinatorLayout;

    /**
     * Backing values for setNavVisible and setLoading; both are primitive and start as false.
     */
    public boolean mNavVisible;

    public boolean mLoading;

    public ActivityMainBinding(Object _bindingComponent, View _root,
        AppBarBinding toolbarBinding, ConstraintLayout rootLayout, ViewStubProxy viewStub,
        BottomNavigationView bottomNav, PlayerControlsBinding fragmentHost,
        CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, 2);
        this.toolbarBinding = toolbarBinding;
        this.rootLayout = rootLayout;
        this.viewStub = viewStub;
        this.bottomNav = bottomNav;
        this.fragmentHost = fragmentHost;
        this.coordinatorLayout = coordinatorLayout;
    }

    public abstract void setNavVisible(boolean navVisible);

    public abstract void setLoading(boolean loading);
}
