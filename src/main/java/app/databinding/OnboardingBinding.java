/*
 * Binds one String variable to the secondary text view of a layout that also has continue and skip
 * buttons. setText stores the string, sets bit 0x1 and schedules a rebind, while invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the lock and writes the current
 * text to the view whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import uy.com.adinet.adinettv.R;

public final class OnboardingBinding extends TextBinding {
    /**
     * Pairs the secondary text, continue button and skip button ids with slots 2, 3 and 4.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Bit 0x1 means the text changed and bit 0x2 means a full refresh; mask 0x3 tests both.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.secondaryText, 2);
        viewIdMap.put(R.id.continueButton, 3);
        viewIdMap.put(R.id.skipButton, 4);
    }

    public OnboardingBinding(Object bindingComponent, View root, TextView secondaryText) {
        super(bindingComponent, root, secondaryText);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 118 is accepted. The value is cast to String, so any other type throws
        // ClassCastException.
        if (118 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // The same id 118 is passed to notifyPropertyChanged, so observers of that property id are
        // told before the rebind is requested.
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String text = this.text;
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the view already shows the same
            // text, and it treats null like the text of an empty view.
            TextViewBindingAdapter.setText(this.secondaryText, text);
        }
    }
}
