/*
 * Declares an abstract binding for a view holding a TextView and a RecyclerView, exposing an
 * active flag, a visible flag and nullable text through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView textView;
    public boolean active;
    @Nullable
    public String text;
    public boolean visible;

    /**
     * Takes the root first and the binding component last, reordering them for the superclass,
     * which gets 0 local fields.
     */
    public ListItemBinding(@NonNull View _root,
                      @NonNull TextView textView,
                      @NonNull RecyclerView list,
                      @Nullable Object _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
        this.list = list;
        this.textView = textView;
    }
    public abstract void setActive(boolean Active);

    public abstract void setVisible(boolean Visible);
    public abstract void setText(@Nullable String Text);
}
