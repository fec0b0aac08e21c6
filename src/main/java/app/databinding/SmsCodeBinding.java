/*
 * Binds a form layout: it looks up the root, an error text, an input layout, an edit field and two
 * buttons, and shows one string value in the error text. The public constructor asks mapBindings
 * to fill a six-slot view array, with slots 2 to 5 found by view id and slots 0 and 1 from tagged
 * views. It hands the typed views to FormBinding, clears the lookup tags, and calls invalidateAll
 * so the first pass fills the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uy.com.adinet.adinettv.R;

public final class SmsCodeBinding extends FormBinding {

    public static final SparseIntArray indexByViewId = new SparseIntArray();

    static {
        indexByViewId.put(R.id.inputLayout, 2);
        indexByViewId.put(R.id.smsEdit, 3);
        indexByViewId.put(R.id.requesCodeButton, 4);
        indexByViewId.put(R.id.actionButton, 5);
    }

    /**
     * Starts with every bit set, so the binding reports pending work from creation; the
     * constructor's invalidateAll then narrows this to 0x2.
     */
    public long dirtyFlags = -1L;

    public SmsCodeBinding(View root, DataBindingComponent bindingComponent) {
        // The argument order is swapped for the private constructor; the 6 is the array size, one
        // slot for each view the binding reaches.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, indexByViewId));
    }

    private SmsCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[5], (MaterialButton) bindings[4],
                (TextInputEditText) bindings[3], (TextView) bindings[1]);
        // the input layout is mapped but not kept as a field
        TextInputLayout inputLayout = (TextInputLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        errorText.setTag(null);
        // Links the root view to this binding so the binding can later be found from that view.
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings writes the current value into the error text
        // even if no setter has run.
        invalidateAll();
    }

    @Override
    public final void setInputValue(String inputValue) {
        this.value = inputValue;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String inputValue = this.value;
        // 0x3 means the input value or a full refresh; 0x1 comes from setInputValue and 0x2 from
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.errorText, inputValue);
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
        // Only id 33 is known, and it must carry a String or the cast throws.
        boolean variableSet = true;
        if (33 == variableId) {
            setInputValue((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
