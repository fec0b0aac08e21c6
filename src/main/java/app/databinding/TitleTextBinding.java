/*
 * Abstract binding for a title view above a list, with bindable text and a show flag that
 * subclasses apply. The constructor takes the root first and the binding component last, and it
 * passes them to the base class in that class's order with zero observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView recycler;
    @Bindable
    public String mText;
    @Bindable
    public Boolean mShowFlag;

    public TitleTextBinding(View _root, TextView titleView, RecyclerView recycler,
                               Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.recycler = recycler;
    }

    public abstract void setText(@Nullable String text);

    public abstract void setShowFlag(@Nullable Boolean showFlag);
}
