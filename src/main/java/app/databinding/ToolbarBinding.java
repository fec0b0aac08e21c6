/*
 * Abstract binding for a toolbar layout: it holds the app bar, the toolbar and its title text
 * view, and a title string that subclasses copy into titleView when bindings run.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final Toolbar toolbar;

    public final TextView titleView;

    public String title;

    public ToolbarBinding(Object _bindingComponent, View root, AppBarLayout appBar, Toolbar toolbar, TextView titleView) {
        super(_bindingComponent, root, 0);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public abstract void setTitle(String title);
}
