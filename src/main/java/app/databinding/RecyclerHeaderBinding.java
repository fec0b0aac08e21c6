/*
 * Abstract binding for a list with an included section header. It exposes the header's own binding
 * and a title that subclasses push into that header.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHeaderBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SectionHeaderBinding headerBinding;
    @Bindable
    public String mTitle;

    public RecyclerHeaderBinding(Object _bindingComponent, View _root, RecyclerView recycler, SectionHeaderBinding headerBinding) {
        // One observable local field is declared, which the subclass uses to watch the included
        // header binding for changes.
        super(_bindingComponent, _root, 1);
        this.recycler = recycler;
        this.headerBinding = headerBinding;
    }

    public abstract void setTitle(@Nullable String title);
}
