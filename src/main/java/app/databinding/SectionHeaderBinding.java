/*
 * Abstract binding for a section header row. The layout, title and subtitle views are passed in, a
 * show-more view is looked up from the root, and three bindable values are left for subclasses to
 * turn into text and visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uy.com.adinet.adinettv.R;

public abstract class SectionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /** The row's "show more" button, found by its id. */
    public final View showMoreBtn;
    /**
     * The shown subclass uses this to set the whole layout VISIBLE or GONE.
     */
    @Bindable
    public Boolean mShowIcon;
    @Bindable
    public String mTitle;
    @Bindable
    public Boolean mShowSubtitle;

    public SectionHeaderBinding(Object _bindingComponent, View _root,
                                   ConstraintLayout layout, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, 0);
        this.layout = layout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // findViewById returns null when the root holds no view with that id, so showMoreBtn can
        // be null.
        this.showMoreBtn = _root.findViewById(R.id.show_more_btn);
    }

    public abstract void setShowIcon(@Nullable Boolean showIcon);

    public abstract void setTitle(@Nullable String title);

    public abstract void setShowSubtitle(@Nullable Boolean showSubtitle);
}
