/*
 * Binding for a message-and-button layout with no variables: it looks up both views by id, hands
 * them to the base class and tracks only a pending-first-bind flag.
 */
package app.databinding;

import uy.com.adinet.adinettv.R;

public final class MessageActionBinding extends app.databinding.MessageActionBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Both ids must exist in the inflated layout.
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(uy.com.adinet.adinettv.R.id.action_button, 2);
    }

    public long dirtyFlags = -1L;

    public MessageActionBinding(android.view.View rootView, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots: 0 the root ConstraintLayout, 1 the message and 2 the button, as set in the
        // id table.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, null, sViewsWithIds));
    }

    private MessageActionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The base constructor takes the button first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, (android.widget.Button) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough since there is nothing else to track; executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
