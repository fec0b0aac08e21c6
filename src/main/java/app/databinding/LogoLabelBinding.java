/*
 * Writes a label string into the text view of a card; the card's image and button are located by
 * id and handed to LabelCardBinding without any bound value. setLabel sets a dirty bit under the
 * lock and requests a rebind, and executeBindings writes the text when that bit or the
 * full-invalidation bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uy.com.adinet.adinettv.R;

public final class LogoLabelBinding extends LabelCardBinding  {

    /**
     * imageLogo fills slot 2 and appCompatButton slot 3 by id; slot 0, the card, and slot 1, the
     * text view, come from tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageLogo, 2);
        sViewsWithIds.put(R.id.appCompatButton, 3);
    }
    /**
     * 0x2 marks the label and 0x4 full invalidation.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView textView;

    /**
     * Id 15 goes to setLabel. Id 113 is reported as set but its value is not stored, though a
     * non-String still fails at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (113 == variableId) {
            String subtitle = (String) variable;
        }
        else if (15 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public LogoLabelBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LogoLabelBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[3], (AppCompatImageView) bindings[2],
                (CardView) bindings[0]);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        // Only the tag-found views have their tags cleared.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = this.label;
        // 0x6 is label or full invalidation; a null label is passed to setText as is.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textView, label);
        }
    }
}
