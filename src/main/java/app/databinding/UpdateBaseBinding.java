/*
 * Abstract binding for a layout with positive and negative buttons and a message text view; the
 * subclass UpdateBinding implements setMessage to show the stored message in that view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UpdateBaseBinding extends ViewDataBinding {

    public abstract void setMessage(String message);

    public final Button positiveButton;

    public final Button negativeButton;

    public String message;

    public final TextView messageView;

    public UpdateBaseBinding(Object bindingComponent, View root, Button positiveButton, Button negativeButton,
            TextView messageView) {
        super(bindingComponent, root, 0);
        this.positiveButton = positiveButton;

        this.negativeButton = negativeButton;

        this.messageView = messageView;
    }
}
