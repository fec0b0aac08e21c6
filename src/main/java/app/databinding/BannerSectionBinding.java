/*
 * Binds a banner row: an image plus an included section header whose title and icon follow the
 * bound title string. Each setter stores its value, ORs a dirty bit into pendingFlags, notifies
 * the property id and requests a rebind. executeBindings later takes the flags and zeroes them
 * under the lock, then pushes only the changed values into the views and flushes the header
 * binding. Taps on the image go through an IdClickListener back into onClick, which hands the
 * stored banner to the image source.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;
import app.callback.IdClickListener;
import app.rows.RowsListener;
import app.util.StringUtils;
import uy.com.adinet.adinettv.R;
import uy.com.tordevel.veratv.repository.models.Banner;
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity;

public final class BannerSectionBinding extends ItemAdvertisingBinding implements ClickHandler {

    /**
     * Include table for 3 slots: the root at slot 0 includes section_header, whose binding lands
     * in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includeLayouts;
    // Dirty bits of the bound variables; -1 forces a full first rebind
    public long pendingFlags = -1;
    /**
     * Created once in the constructor with id 1 and attached to the image only on a full bind; it
     * calls back into onClick.
     */
    public final IdClickListener onClickListener;

    static {
        includeLayouts = new IncludedLayouts(3);
        includeLayouts.setIncludes(0, new String[]{"section_header"}, new int[]{2}, new int[]{R.layout.section_header});
    }

    public BannerSectionBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includeLayouts, null));
    }

    private BannerSectionBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        // Slot 1 is the image and slot 2 the included header binding, as laid out by the include
        // table.
        super(bindingComponent, view, (ImageView) objectArray[1], (SectionHeaderBinding) objectArray[2]);
        this.image.setTag(null);
        ((ConstraintLayout) objectArray[0]).setTag(null);
        setContainedBinding(this.progressInclude);
        setRootTag(view);
        this.onClickListener = new IdClickListener(this, 1);
        // Queues the first bind with the full-rebind bit, so the listener is attached before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The snapshot and reset happen together under the lock, so a setter running during the
        // bind leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        String theTitle = this.title;
        boolean textViewVisibility = false;
        // Bit 8 comes from setTitle and bit 16 from invalidateAll, so the icon and title are
        // refreshed on a title change and on every full rebind.
        if ((flags & 24L) != 0L) {
            textViewVisibility = StringUtils.hasText(theTitle);
        }
        // Only a full rebind (bit 16) attaches the click listener and hides the subtitle; later
        // setter calls never redo this.
        if ((flags & 16) != 0) {
            this.image.setOnClickListener(this.onClickListener);
            this.progressInclude.setShowSubtitle(Boolean.valueOf(false));
        }
        if ((flags & 24L) != 0L) {
            this.progressInclude.setShowIcon(textViewVisibility);
            this.progressInclude.setTitle(theTitle);
        }
        // Runs the header's own pending bindings now, so it is updated in the same pass as this
        // row.
        ViewDataBinding.executeBindingsOn(this.progressInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        // True if this row or the included header still has work queued.
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        if (this.progressInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the full-rebind bit 16;
            // the header is invalidated as well.
            this.pendingFlags = 16L;
        }
        this.progressInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observed slot 0 with field id 0 is handled, marking bit 1; every other change
        // returns false.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.progressInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Ids 28, 4 and 113 are the same ids the setters pass to notifyPropertyChanged; any other
        // id returns false so the caller knows this layout lacks the variable.
        if (28 == variableId) {
            setImageSource((RowsListener) value);
            return true;
        } else if (4 == variableId) {
            setBanner((Banner) value);
            return true;
        } else if (113 != variableId) {
            return false;
        } else {
            setTitle((String) value);
            return true;
        }
    }

    /**
     * Banner (bit 4) and image source (bit 2) are not among the masks executeBindings tests; they
     * are only read when the image is tapped.
     */
    @Override
    public final void setBanner(Banner value) {
        this.banner = value;
        synchronized (this) {
            this.pendingFlags |= 4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setImageSource(RowsListener imageSource) {
        this.imageSource = imageSource;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }


    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.pendingFlags |= 8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void onClick(int position) {
        // Both fields are read at tap time, so the latest setter values are used; with no image
        // source the tap does nothing, and a source that is not a RowsActivity makes the cast
        // throw.
        Banner theItem = this.banner;
        RowsListener theImageSource = this.imageSource;
        if (theImageSource != null)
            ((RowsActivity) theImageSource).onBannerClick(theItem);
    }
}
