/*
 * Abstract binding for a banner item: it holds the image view plus the banner and click-handler
 * variables, which subclasses store and use to wire clicks on the image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.rows.RowsListener;
import uy.com.tordevel.veratv.repository.models.Banner;

public abstract class BannerBindingBase extends ViewDataBinding {
    public final ImageView image;

    public Banner banner;

    public RowsListener handler;

    public BannerBindingBase(Object _bindingComponent, View root, ImageView image) {
        super(_bindingComponent, root, 0);
        this.image = image;
    }

    public abstract void setBanner(Banner banner);

    public abstract void setHandler(RowsListener handler);
}
