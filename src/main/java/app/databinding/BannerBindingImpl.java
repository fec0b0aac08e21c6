/*
 * Binds a banner item. The image gets a single click listener, and a click forwards the current
 * banner to the handler. The banner and handler setters only store the value and mark a dirty bit,
 * because onClick reads both fields at click time instead of copying them into views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.callback.ClickHandler;
import app.callback.IdClickListener;
import app.rows.RowsListener;
import uy.com.tordevel.veratv.repository.models.Banner;
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity;

public final class BannerBindingImpl extends BannerBindingBase implements ClickHandler {
    public final IdClickListener mCallback5;
    /**
     * Bit 1 is the handler, bit 2 the banner, and bit 4 a full invalidation.
     */
    public long mDirtyFlags;

    public BannerBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private BannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        this.mDirtyFlags = -1;
        this.image.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The listener is built once, with this binding as the ClickHandler and id 1, and the same
        // object is attached on every rebind.
        this.mCallback5 = new IdClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setBanner(Banner entry) {
        this.banner = entry;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setHandler(RowsListener handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only a full invalidation attaches the listener. New banner or handler values need no
        // view update.
        if ((dirtyFlags & 4) != 0) {
            this.image.setOnClickListener(this.mCallback5);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Id 28 sets the handler and id 4 the banner. Any other id is refused with false.
        if (28 == variableId) {
            setHandler((RowsListener) obj);
        } else if (4 != variableId) {
            return false;
        } else {
            setBanner((Banner) obj);
        }
        return true;
    }

    @Override
    public final void onClick(int resId) {
        // Both fields are read into locals once, so a single pair is used even if a setter runs
        // during the click.
        Banner banner = this.banner;
        RowsListener handler = this.handler;
        // With no handler the click is dropped. The handler must be a RowsActivity or the cast
        // fails, and a null banner is passed through unchanged.
        if (handler != null) {
            ((RowsActivity) handler).onBannerClick(banner);
        }
    }
}
