/*
 * Base for the contents fragment layout. It holds the filter tabs and the list, plus the loading,
 * title and show-all values. Their setters are left to ContentsFragmentBindingImpl, which marks
 * each value dirty and binds it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class ContentsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout filterTabs;
    @NonNull
    public final RecyclerView contentsList;

    public boolean loading;
    public String title;
    public boolean showAll;
    public ContentsFragmentBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        @NonNull TabLayout filterTabs
        , @NonNull RecyclerView contentsList
        ) {
        // No observable fields are tracked, which is why the subclass's onFieldChange can simply
        // return false.
        super(_bindingComponent, _root, 0);
        this.filterTabs = filterTabs;
        this.contentsList = contentsList;
    }
    public abstract void setLoading(boolean loading);
    public abstract void setTitle(@Nullable String title);
    public abstract void setShowAll(boolean showAll);
}
