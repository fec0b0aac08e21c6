/*
 * Abstract binding that keeps a message text view and an action button as final fields; passing 0
 * to the superclass means it observes no local fields.
 */
package app.databinding;

import android.widget.Button;

public abstract class MessageActionBaseBinding extends androidx.databinding.ViewDataBinding {

    public final Button actionButton;
    public MessageActionBaseBinding(Object bindingComponent, android.view.View root, android.widget.Button actionButton, androidx.appcompat.widget.AppCompatTextView messageView) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.messageView = messageView;
    }

    public final androidx.appcompat.widget.AppCompatTextView messageView;
}
