/*
 * Abstract binding for an app bar. It holds one AppBarLayout and the included toolbar binding, and
 * publishes each under several final field names, so code using any of those names reaches the
 * same objects.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final LayoutToolbarBinding headerBinding;

    /** The same views under the names the player screens use. */
    public final LayoutToolbarBinding containerToolbar;

    public final AppBarLayout topbar;

    public final AppBarLayout appBar;

    public AppBarBinding(Object bindingComponent, View root, AppBarLayout appBarLayout,
            LayoutToolbarBinding headerBinding) {
        // The 1 tells ViewDataBinding how many observed local fields to track for this layout.
        super(bindingComponent, root, 1);
        this.appBarLayout = appBarLayout;

        this.headerBinding = headerBinding;
        this.containerToolbar = headerBinding;
        this.topbar = appBarLayout;
        this.appBar = appBarLayout;
    }
}
