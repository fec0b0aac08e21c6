/*
 * Declares an abstract binding for a ConstraintLayout holding a RecyclerView and an optional
 * SectionHeaderBinding, with nullable enabled and title values applied by subclass setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecyclerView list;
    /**
     * May be null, so callers must check it before use.
     */
    @Nullable
    public final SectionHeaderBinding header;
    @Nullable
    public Boolean enabled;
    @Nullable
    public String title;

    public ListHeaderBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                      @NonNull ConstraintLayout container,
                      @NonNull RecyclerView list,
                      @Nullable SectionHeaderBinding header
    ) {
        // Passes 1 as the local field count, reserving one observable slot, unlike
        // ContainerBinding, LabelCardBinding and ListItemBinding, which pass 0.
        super(_bindingComponent, _root, 1);
        this.container = container;
        this.list = list;
        this.header = header;
    }
    public abstract void setEnabled(@Nullable Boolean Enabled);
    public abstract void setTitle(@Nullable String Title);
}
