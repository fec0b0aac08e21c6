/*
 * Shows or hides a PlayerView container based on one Boolean variable. setVariable with id 90
 * stores the value, sets bit 0x1 and requests a rebind. executeBindings then unboxes it and sets
 * the container to VISIBLE or INVISIBLE whenever that bit or the full-refresh bit 0x4 is set. Id
 * 13 is accepted but changes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.bitmovin.player.PlayerView;

import uy.com.adinet.adinettv.R;

public final class PlayerVisibilityBinding extends ItemBaseBinding {

    public static final SparseIntArray indexByViewId = new SparseIntArray();

    static {
        // Maps the image view's id to slot 2 of the bound-view array; nothing is bound to it.
        indexByViewId.put(R.id.imageView, 2);
    }

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean includedBinding = (Boolean) this.includedBinding;
        int containerVisibility = 0;
        boolean includedBinding1 = false;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns null into false, so an unset variable hides the player. Example:
            // true gives VISIBLE, and null or false gives INVISIBLE, which keeps the container's
            // layout space.
            includedBinding1 = ViewDataBinding.safeUnbox(includedBinding);
            if ((dirtyFlags & 0x5L) != 0) {
                if (includedBinding1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            containerVisibility = includedBinding1 ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ((PlayerView) this.container).setVisibility(containerVisibility);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (90 == variableId) {
            // A non-Boolean value throws ClassCastException here, before any flag is set.
            this.includedBinding = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(90);
            super.requestRebind();
        } else {
            if (13 != variableId) {
                return false;
            }
            // accepted but not bound to any view
            String value = (String) variable;
        }
        return true;
    }

    public PlayerVisibilityBinding(Object bindingComponent, View root, ViewGroup container) {
        super(bindingComponent, root, container);
    }
}
