/*
 * Holds the six views of a banner card and the nullable Boolean that a subclass reads to choose
 * between showing the action buttons or the progress bar. The views arrive already resolved; the
 * constructor only stores them and reports zero observable fields to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardBannerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final TextView text;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ProgressBar progress;
    /**
     * Written by setLoading in the subclass and read during executeBindings, where null unboxes to
     * false.
     */
    @Bindable
    public Boolean mVisible;

    public CardBannerBinding(Object _bindingComponent, View _root, AppCompatImageView image,
                                TextView text, AppCompatButton primaryButton,
                                AppCompatButton secondaryButton, ConstraintLayout layout,
                                ProgressBar progress) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.text = text;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.layout = layout;
        this.progress = progress;
    }

    /**
     * The subclass stores this value into mVisible and schedules a rebind.
     */
    public abstract void setLoading(@Nullable Boolean visible);
}
