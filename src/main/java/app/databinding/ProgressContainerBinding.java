/*
 * Abstract binding for a screen with an included app-bar binding and a progress bar; subclasses
 * such as ZappingBinding read the nullable mLoading to show or hide the bar.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressContainerBinding extends ViewDataBinding {
    public Boolean mLoading;
    public final AppBarBinding appBarToolbar;
    public final ProgressBar progressBar;

    public ProgressContainerBinding(Object _bindingComponent, View _root
        , AppBarBinding appBarToolbar
        , ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, 1);
        this.appBarToolbar = appBarToolbar;
        this.progressBar = progressBar;
    }
}
