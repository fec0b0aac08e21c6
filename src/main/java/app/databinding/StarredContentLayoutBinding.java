/*
 * Abstract binding base that keeps final references to a card's root layout, five text views, an
 * image, two buttons and a divider. It also has fields for the actions, banner, image and title
 * variables that concrete setters fill. It has no dirty tracking of its own and passes 0 local
 * fields up, so all binding logic lives in a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.action.PlayState;
import app.rows.RowsListener;
import uy.com.tordevel.veratv.repository.models.Banner;

public abstract class StarredContentLayoutBinding extends ViewDataBinding {
    public final View divider;
    public final TextView footerView;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public PlayState bannerActions;
    public Banner banner;
    public RowsListener bannerImage;
    public final TextView detailView;
    public final AppCompatImageView imageView;
    public final TextView labelView;
    public final TextView titleView;
    public final ConstraintLayout rootLayout;
    public String title;
    public final TextView valueView;

    /**
     * The first TextView argument becomes valueView, and the next three become titleView,
     * detailView and labelView, so the parameter order differs from the field order. The last
     * TextView is footerView.
     */
    public StarredContentLayoutBinding(Object obj, View view, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, AppCompatImageView appCompatImageView, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, View view2, TextView textView5) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.titleView = textView2;
        this.detailView = textView3;
        this.labelView = textView4;
        this.valueView = textView;
        this.imageView = appCompatImageView;
        this.primaryButton = appCompatButton;
        this.secondaryButton = appCompatButton2;
        this.divider = view2;
        this.footerView = textView5;
    }

    public abstract void setActions(PlayState playState);

    public abstract void setBanner(Banner banner);

    public abstract void setImage(RowsListener rowsListener);

    public abstract void setTitle(String str);
}
