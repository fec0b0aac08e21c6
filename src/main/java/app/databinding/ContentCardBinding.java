/*
 * Concrete binding for a content card layout that adds a one-bit dirty state and no variables to
 * ContentItemBinding. invalidateAll marks the binding dirty and schedules a rebind, and
 * hasPendingBindings reports that bit. executeBindings clears the bit without writing to the
 * image, title, description or containers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import uy.com.adinet.adinettv.R;

public final class ContentCardBinding extends ContentItemBinding {
    /**
     * Pairs six layout view ids with slot indexes 1 to 6; the title entry takes its id from the
     * androidx media library's R class.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Bit 0x1 means a rebind is pending and zero means none is; it is changed only under this
     * object's lock.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imageContainer, 1);
        viewIdMap.put(R.id.image, 2);
        viewIdMap.put(R.id.infoContainer, 3);
        viewIdMap.put(androidx.media.R.id.title, 4);
        viewIdMap.put(R.id.description, 5);
        viewIdMap.put(R.id.clickable, 6);
    }

    public ContentCardBinding(Object bindingComponent, View root, View imageContainer,
                              AppCompatTextView title, AppCompatImageView image, RelativeLayout infoContainer,
                              AppCompatTextView description) {
        // The views are passed unchanged to ContentItemBinding, which keeps them in its final
        // fields.
        super(bindingComponent, root, imageContainer, title, image, infoContainer,
                description);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is answered with true, and no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, resetting the flag is all a rebind does; afterwards
            // hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
}
