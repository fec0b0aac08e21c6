/*
 * Binds a program card from three strings. Primary and secondary text go to their text views, and
 * the tertiary text is handed to ContentViewUtils.loadDefaultImage for the right icon. Each setter
 * stores its value, sets a dirty bit, notifies observers and requests a rebind. executeBindings
 * clears the mask and updates only the views whose bits are set. The views and text fields are
 * inherited from TextTripleBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.catalog.ContentViewUtils;
import uy.com.adinet.adinettv.R;

public final class ProgramCardBindingImpl extends TextTripleBinding {

    /**
     * Maps four more view ids to slots 4 to 7.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.thumbCard, 4);
        viewIds.put(R.id.progressBackground, 5);
        viewIds.put(R.id.statusLabel, 6);
        viewIds.put(R.id.bellIcon, 7);
    }

    public ProgramCardBindingImpl(Object _bindingComponent, View _root, AppCompatImageView leftIcon,
                                  TextView primaryView, TextView secondaryView, AppCompatImageView rightIcon) {
        super(_bindingComponent, _root, leftIcon, primaryView, secondaryView, rightIcon);
    }
    /**
     * Bits: 0x1 primary, 0x2 tertiary, 0x4 secondary, 0x8 full rebind. The mask starts at zero
     * because the constructor does not call invalidateAll.
     */
    public long dirtyFlags;

    @Override
    public final void setPrimaryText(@Nullable String _primaryText) {
        this.primaryText = _primaryText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The notified ids 113, 106 and 31 are the same ones setVariable routes on.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void setSecondaryText(@Nullable String _secondaryText) {
        this.secondaryText = _secondaryText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public final void setTertiaryText(@Nullable String _tertiaryText) {
        this.tertiaryText = _tertiaryText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The mask is copied and cleared under the lock, so a setter running during the pass
            // sets bits for the next one.
            this.dirtyFlags = 0;
        }
        String primaryText = this.primaryText;
        String tertiaryText = this.tertiaryText;
        String secondaryText = this.secondaryText;

        // 0x9 covers primary and full rebind. For example, after setSecondaryText alone the mask
        // is 0x4, so only the 0xc branch below runs.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.primaryView, primaryText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(secondaryView, secondaryText);
        }
        // 0xa covers tertiary and full rebind. This string goes to the image helper, not to a text
        // view.
        if ((dirtyFlags & 0xaL) != 0) {
            ContentViewUtils.loadDefaultImage(this.rightIcon, tertiaryText);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is tested by all three branches, so every view refreshes.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids map to setters as 31 to tertiary, 113 to primary and 106 to secondary. Other ids
        // return false.
        if (31 == variableId) {
            setTertiaryText((String) variable);
        }
        else if (113 == variableId) {
            setPrimaryText((String) variable);
        }
        else if (106 == variableId) {
            setSecondaryText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
