/*
 * Declares an abstract binding for a layout whose bound views sit in a LinearLayout, exposing
 * nullable enabled and title values that subclasses such as DividerTextBinding store and apply
 * through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @Nullable
    public Boolean enabled;
    @Nullable
    public String title;

    public ContainerBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                      @NonNull LinearLayout container
    ) {
        // No observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
    public abstract void setEnabled(@Nullable Boolean Enabled);
    public abstract void setTitle(@Nullable String Title);
}
