/*
 * Abstract base for a list screen: holds the root layout, an included toolbar binding and a
 * recycler view, plus the loading and emptyState values that subclasses store through setLoading
 * and setEmptyState.
 */
package app.databinding;

public abstract class ListBaseBinding extends androidx.databinding.ViewDataBinding {

    public boolean emptyState;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public boolean loading;
    public final app.databinding.LayoutToolbarBinding containerToolbar;
    public final androidx.recyclerview.widget.RecyclerView contentsList;

    public abstract void setLoading(boolean loading);

    public abstract void setEmptyState(boolean emptyState);

    public ListBaseBinding(Object bindingComponent, android.view.View root, androidx.constraintlayout.widget.ConstraintLayout rootLayout, LayoutToolbarBinding containerToolbar, androidx.recyclerview.widget.RecyclerView contentsList) {
        // Reserves one local observable slot; ListScreenBinding handles slot 0 as the toolbar
        // binding.
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.containerToolbar = containerToolbar;
        this.contentsList = contentsList;
    }
}
