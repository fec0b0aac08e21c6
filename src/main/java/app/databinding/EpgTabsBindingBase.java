/*
 * Abstract binding for a tabbed guide layout: it exposes the tab strip, the list and an included
 * empty-message binding, plus showEmpty and showProgress flags that subclasses turn into
 * visibility of those views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class EpgTabsBindingBase extends ViewDataBinding {
    public final RecyclerView list;

    public final AbstractEmptyBinding messageLayout;

    public final TabLayout tabs;

    public boolean showEmpty;
    public boolean showProgress;

    public EpgTabsBindingBase(Object _bindingComponent, View _root, TabLayout tabs, RecyclerView list, AbstractEmptyBinding messageLayout) {
        super(_bindingComponent, _root, 1);
        this.tabs = tabs;
        this.list = list;
        this.messageLayout = messageLayout;
    }

    public abstract void setShowEmpty(boolean showEmpty);

    public abstract void setShowProgress(boolean showProgress);

}
