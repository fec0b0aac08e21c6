/*
 * Declares a loading state view with a retry button, a content layout and a progress bar, plus
 * enabled and loading flags. No setters or observed fields are declared here, so a subclass
 * decides how the flags reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
    public final Button retryButton;

    public final ConstraintLayout contentLayout;

    public final ProgressBar progressBar;

    public boolean mEnabled;

    public boolean mLoading;

    public LoadingBinding(Object _bindingComponent, View _root,
        Button retryButton, ConstraintLayout contentLayout, ProgressBar progressBar) {
        super(_bindingComponent, _root, 0);
        this.retryButton = retryButton;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
    }
}
