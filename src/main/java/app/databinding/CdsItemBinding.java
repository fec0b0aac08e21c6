package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import uy.com.tordevel.cds.models.CdsContent;

/**
 * Holds the thumbnail and badge views for one content item, along with the content being shown.
 */
public abstract class CdsItemBinding extends ViewDataBinding {
    public final FrameLayout container;

    public final AppCompatImageView thumbnail;

    public final AppCompatImageView badge;

    public CdsContent content;

    public CdsItemBinding(Object _bindingComponent, View _root,
            FrameLayout container, AppCompatImageView thumbnail, AppCompatImageView badge) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.thumbnail = thumbnail;
        this.badge = badge;
    }

    /**
     * Implementations store the content and schedule a rebind.
     */
    public abstract void setContent(CdsContent content);

}
