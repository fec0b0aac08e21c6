/*
 * Concrete binding for the layout holding the toolbar and navigation host; it only tracks whether
 * a rebind is pending. It binds no variables, so executeBindings just clears the flag and never
 * writes to either view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import uy.com.adinet.adinettv.R;

public final class ActivitySmsEventAssociationLayoutBindingImpl extends ActivitySmsEventAssociationLayoutBinding {
    /**
     * Pairs each listed layout view id with a slot index: the toolbar with 1 and the navigation
     * host with 2.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Bit 0x1 means a full rebind is pending and zero means nothing is; the methods here read and
     * write it under this object's lock.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.topAppBar, 1);
        viewIdMap.put(R.id.nav_host_fragment, 2);
    }

    public ActivitySmsEventAssociationLayoutBindingImpl(Object bindingComponent, View root, FragmentContainerView navHostFragment,
            MaterialToolbar topAppBar) {
        super(bindingComponent, root, navHostFragment, topAppBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x1 already covers everything this binding could
            // refresh; requestRebind then schedules executeBindings.
            dirtyFlags = 0x1L;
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
        // Reports every variable id as accepted even though no value is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, because there are no bound expressions to
            // apply to the views.
            this.dirtyFlags = 0;
        }
    }
}
