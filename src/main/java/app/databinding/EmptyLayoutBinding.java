/*
 * Binding for a layout with no bound values. It keeps only a dirty flag, so the usual invalidate
 * and rebind cycle can run and finish.
 */
package app.databinding;

import android.view.View;

public final class EmptyLayoutBinding extends BaseLayoutBinding {

    public EmptyLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 keeps hasPendingBindings true until the next executeBindings clears it.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 5 is accepted and cast to Boolean but has no effect on the views; any other id
        // returns false, so the caller knows it was not handled.
        if (5 == variableId) {
            // accepted, but not bound
            java.lang.Boolean ignoredValue = (java.lang.Boolean) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public long mDirtyFlags;
}
