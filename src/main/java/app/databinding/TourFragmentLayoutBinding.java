/*
 * Binding for a layout with no bound values. It maps five view ids to slots 1 to 5 and clears its
 * dirty flags on each pass without touching any view. It accepts every variable id and ignores the
 * value. invalidateAll still sets a bit, so hasPendingBindings reports true until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import uy.com.adinet.adinettv.R;

public final class TourFragmentLayoutBinding extends LoadingItemBinding {

    public static final SparseIntArray indexByViewId = new SparseIntArray();

    static {
        indexByViewId.put(R.id.appCompatImageView, 1);
        indexByViewId.put(R.id.loading, 2);
        indexByViewId.put(R.id.bannerImage, 3);
        indexByViewId.put(R.id.bannerTitle, 4);
        indexByViewId.put(R.id.bannerSubtitle, 5);
    }

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // this layout has no bound expressions
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, so callers see any variable as accepted even though nothing
        // is stored.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Root comes first and the binding component last, in the same order as the call to
     * LoadingItemBinding's constructor.
     */
    public TourFragmentLayoutBinding(View root, ProgressBar banner, TextView subtitleView, TextView titleView,
            AppCompatImageView bannerImageView, Object bindingComponent) {
        super(root, banner, subtitleView, titleView, bannerImageView, bindingComponent);
    }
}
