/*
 * Abstract binding for a list screen. It holds title and subtitle texts, a progress bar, a
 * RecyclerView and an action button, plus three public flags. Concrete subclasses implement the
 * three setters and decide how each flag maps onto those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentListBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;

    public abstract void setLoading(boolean loading);

    public abstract void setShowList(boolean showList);

    public final AppCompatTextView subtitleView;

    public boolean showLoading;

    public final ProgressBar progressBar;

    public abstract void setShowButton(boolean showButton);

    public final RecyclerView listView;

    public boolean showList;

    public boolean showButton;

    public final AppCompatButton actionButton;

    public ContentListBinding(Object bindingComponent, View root, AppCompatTextView titleView,
            AppCompatTextView subtitleView, ProgressBar progressBar, RecyclerView listView,
            AppCompatButton actionButton) {
        // Passes zero as the observed-field count, so no observable object is tracked for this
        // layout.
        super(bindingComponent, root, 0);
        this.titleView = titleView;

        this.subtitleView = subtitleView;

        this.progressBar = progressBar;

        this.listView = listView;

        this.actionButton = actionButton;
    }
}
