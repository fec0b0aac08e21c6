/*
 * Declares the views of a form (an input field, an error text and two buttons) and a bindable
 * value whose setter, setInputValue, a subclass implements. The buttons are marked nullable, so
 * code using them must check for null; the other views are not.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FormBinding extends ViewDataBinding {
    @Nullable
    public final MaterialButton primaryButton;

    @Nullable
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextInputEditText inputField;

    @Bindable
    public String value;

    /**
     * Arguments follow the order primary button, secondary button, input field, error text, unlike
     * the field order above.
     */
    public FormBinding(Object obj, View view, MaterialButton primaryButtonView, MaterialButton secondaryButtonView, TextInputEditText inputFieldView, TextView errorTextView) {
        super(obj, view, 0);
        this.primaryButton = primaryButtonView;
        this.secondaryButton = secondaryButtonView;
        this.inputField = inputFieldView;
        this.errorText = errorTextView;
    }

    public abstract void setInputValue(@Nullable String str);
}
