/*
 * Abstract base for a tabbed details layout. It holds the appBarInclude, pagerList and
 * progressInclude objects, the error view stub, the scroll view, the tab layout and the recycler,
 * plus the enabled, loading and visible flags, whose setters a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
    public final AppBarBinding appBarInclude;
    public boolean enabled;
    public final ViewStubProxy errorStub;
    public boolean loading;
    public final DetailsContentLayoutBinding pagerList;
    public final RecyclerView recycler;
    public final TrailerLayoutBinding progressInclude;
    public final NestedScrollView scrollView;
    public final TabLayout tabs;
    /**
     * These flags are primitive booleans, so unlike boxed variables they cannot be null.
     */
    public boolean visible;

    public abstract void setEnabled(boolean enabled);

    public abstract void setLoading(boolean loading);

    public abstract void setVisible(boolean visible);

    public TabsBinding(Object bindingComponent, View view, AppBarBinding appBarInclude, ViewStubProxy errorStub, DetailsContentLayoutBinding pagerList, NestedScrollView scrollView, TabLayout tabs, RecyclerView recycler, TrailerLayoutBinding progressInclude) {
        // Reserves three local observed field slots for the subclass.
        super(bindingComponent, view, 3);
        this.appBarInclude = appBarInclude;
        this.errorStub = errorStub;
        this.pagerList = pagerList;
        this.scrollView = scrollView;
        this.tabs = tabs;
        this.recycler = recycler;
        this.progressInclude = progressInclude;
    }
}
