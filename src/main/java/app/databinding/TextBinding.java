/*
 * Abstract binding that holds a secondary text view and the String bound to it; subclasses such as
 * OnboardingBinding implement setText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
    public final TextView secondaryText;

    public String text;

    public TextBinding(Object _bindingComponent, View _root, TextView secondaryText) {
        super(_bindingComponent, _root, 0);
        this.secondaryText = secondaryText;
    }

    public abstract void setText(String text);

}
