/*
 * Writes nothing to its views. invalidateAll sets one dirty bit and asks for a rebind,
 * executeBindings just clears that bit, and setVariable reports every id as set without storing
 * anything.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public final class EmptyViewBinding extends SingleViewBinding {

    public long mDirtyFlags;

    public EmptyViewBinding(Object bindingComponent, View root, View view) {
        super(bindingComponent, root, view);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning true for any id means callers never see a variable rejected, whatever its id
        // or type.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
