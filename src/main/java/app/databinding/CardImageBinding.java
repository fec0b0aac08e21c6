/*
 * Keeps the bookkeeping for an image card without writing any view property. invalidateAll sets a
 * dirty bit and executeBindings clears it. setVariable accepts variable id 11, cast to CdsContent,
 * and rejects every other id; onFieldChange ignores every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import uy.com.adinet.adinettv.R;
import uy.com.tordevel.cds.models.CdsContent;

public final class CardImageBinding extends CardImageBindingBase {

    /**
     * Pairs the two listed view ids with indexes 1 and 2.
     */
    public static final  SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardImage, 1);
        sViewsWithIds.put(R.id.imageview, 2);
    }

    /**
     * Nonzero only between invalidateAll, which sets 0x2, and the next executeBindings.
     */
    public long mDirtyFlags;

    public CardImageBinding(Object bindingComponent, View root, AppCompatImageView cardImage) {
        super(bindingComponent, root, cardImage);
    }

    @Override
    public final void executeBindings() {
        // Clearing the bits is the whole pass, so hasPendingBindings reports false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            // A value that is not a CdsContent throws ClassCastException on this cast; null
            // passes.
            CdsContent content = (CdsContent) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
