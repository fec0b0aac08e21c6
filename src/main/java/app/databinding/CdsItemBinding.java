package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import uy.com.tordevel.cds.models.CdsContent;

/**
 * Holds the image view and its blurred copy for one content item, along with the content being shown.
 */
public abstract class CdsItemBinding extends ViewDataBinding {
    public final FrameLayout container;

    public final AppCompatImageView blurView;

    public final AppCompatImageView imageView;

    public CdsContent content;

    public CdsItemBinding(Object _bindingComponent, View _root,
            FrameLayout container, AppCompatImageView blurView, AppCompatImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.blurView = blurView;
        this.imageView = imageView;
    }

    /**
     * Implementations store the content and schedule a rebind.
     */
    public abstract void setContent(CdsContent content);

}
