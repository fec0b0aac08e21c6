/*
 * Shows one message string in the message view. setMessage, or setVariable with id 114, stores the
 * string, sets bit 0x1 and requests a rebind. invalidateAll sets 0x2, and executeBindings copies
 * the message into the text view when either bit is set. The image and buttons are mapped by id
 * but carry no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import uy.com.adinet.adinettv.R;

public final class UpdateBinding extends UpdateBaseBinding {

    public static final SparseIntArray indexByViewId = new SparseIntArray();

    static {
        // Slots 2 to 4 are filled from these view ids; none of them gets a bound value.
        indexByViewId.put(R.id.update_image, 2);
        indexByViewId.put(R.id.update_application, 3);
        indexByViewId.put(R.id.no_update_application, 4);
    }

    public long dirtyFlags;

    @Override
    public final void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String message = this.message;
        // 0x3 means message or full refresh, so a full refresh rewrites the text even if
        // setMessage never ran.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, message);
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
            // Replaces the flags with the full-refresh bit, which every mask in executeBindings
            // includes.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (114 == variableId) {
            setMessage((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public UpdateBinding(Object bindingComponent, View root, Button positiveButton, Button negativeButton,
            TextView messageView) {
        super(bindingComponent, root, positiveButton, negativeButton, messageView);
    }
}
