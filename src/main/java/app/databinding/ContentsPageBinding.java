/*
 * Holds the views of a contents page layout (a list, title and subtitle texts, a cover image and
 * an included toolbar binding) plus a loading value whose setter a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentsPageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView contentsList;
    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final LayoutToolbarBinding containerToolbar;

    public boolean loading;
    /**
     * The binding component is the sixth argument, not the first, so callers must pass the
     * arguments in this order.
     */
    public ContentsPageBinding(@NonNull View _root
        , @NonNull TextView subtitleView
        , @NonNull TextView titleView
        , @NonNull AppCompatImageView coverImage
        , @NonNull RecyclerView contentsList
        , @Nullable Object _bindingComponent
        , LayoutToolbarBinding containerToolbar
        ) {
        // Reserves one local field slot for change tracking, unlike the bases here that pass zero.
        super(_bindingComponent, _root, 1);
        this.contentsList = contentsList;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.containerToolbar = containerToolbar;
    }
    public abstract void setLoading(boolean loading);
}
