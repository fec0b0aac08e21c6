/*
 * Abstract binding for a pull-to-refresh list. It holds the container, the RecyclerView and the
 * SwipeRefreshLayout, plus three nullable flags that subclasses store and apply through the
 * abstract setters, while the getters expose the stored values.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshBinding extends ViewDataBinding {
    public Boolean mRefreshing;
    public Boolean mEmptyState;
    public Boolean mLoadingVisible;
    public final ConstraintLayout container;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;

    public SwipeRefreshBinding(Object _bindingComponent, View _root
        , ConstraintLayout container
        , RecyclerView recycler
        , SwipeRefreshLayout swipeRefresh
        ) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setRefreshing(Boolean refreshing);

    public abstract void setEmptyState(Boolean emptyState);

    public abstract void setLoadingVisible(Boolean loadingVisible);

    /**
     * Returns the stored Boolean as it is, so the result is null until something assigns
     * mRefreshing; unboxing it directly can then throw NullPointerException.
     */
    public Boolean isRefreshing() {
        return mRefreshing;
    }

    public Boolean isEmptyState() {
        return mEmptyState;
    }

    public Boolean isLoadingVisible() {
        return mLoadingVisible;
    }
}
