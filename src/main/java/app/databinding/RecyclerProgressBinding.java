/*
 * Abstract binding for a list screen with a container, a RecyclerView and a progress bar, plus the
 * nullable mProgressVisible that subclasses apply through setProgressVisible.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerProgressBinding extends ViewDataBinding {
    /**
     * This may be null; MainRecyclerBinding unboxes null as false and hides the progress bar.
     */
    public Boolean mProgressVisible;
    public final ConstraintLayout container;
    public final RecyclerView recycler;
    public final ProgressBar progressBar;

    public RecyclerProgressBinding(Object _bindingComponent, View _root
        , ConstraintLayout container
        , RecyclerView recycler
        , ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.recycler = recycler;
        this.progressBar = progressBar;
    }
    public abstract void setProgressVisible(Boolean progressVisible);
}
