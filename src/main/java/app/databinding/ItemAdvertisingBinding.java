/*
 * Abstract base for an advertising item layout, holding its image view, the included
 * progressInclude and the banner, imageSource and title variables, whose setters a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.rows.RowsListener;
import uy.com.tordevel.veratv.repository.models.Banner;

public abstract class ItemAdvertisingBinding extends ViewDataBinding {
    public Banner banner;
    public final ImageView image;
    public RowsListener imageSource;
    public final SectionHeaderBinding progressInclude;
    public String title;

    public abstract void setBanner(Banner banner);

    public abstract void setImageSource(RowsListener rowsListener);

    public abstract void setTitle(String str);

    public ItemAdvertisingBinding(Object bindingComponent, View view, ImageView image, SectionHeaderBinding progressInclude) {
        // Reserves one local observed field slot.
        super(bindingComponent, view, 1);
        this.image = image;
        this.progressInclude = progressInclude;
    }
}
