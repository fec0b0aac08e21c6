/*
 * Binding for a layout with no variables. It keeps a single dirty bit: invalidateAll sets it and
 * executeBindings clears it. hasPendingBindings therefore reports true only between those two
 * calls. The flag starts at 0, so nothing is pending until invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import uy.com.adinet.adinettv.R;

public final class BannersBinding extends SimpleViewBinding {

    public long dirtyFlags;
    public static final SparseIntArray idMap;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.banners, 1);
    }

    public BannersBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for any id and stores nothing.
        return true;
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
