/*
 * Binds the player root layout's shown variable to the visibility of playerRoot and keeps the
 * included app bar in step. setShown sets bit 2 and requests a rebind, a change reported by the
 * app bar sets bit 1, and invalidateAll sets bit 4. executeBindings clears the bits, applies the
 * visibility when bit 2 or bit 4 is set and always runs the app bar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import uy.com.adinet.adinettv.R;

public final class PlayerRootLayoutBinding extends PlayerRootBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        // The app bar include fills slot 2 of 5; playerRootLayout and errorProgress are found by
        // id into slots 3 and 4.
        INCLUDES = new IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"layout_appbar_toolbar"}, new int[]{2}, new int[]{R.layout.layout_appbar_toolbar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.playerRootLayout, 3);
        VIEW_IDS.put(R.id.errorProgress, 4);
    }

    public PlayerRootLayoutBinding(Object bindingComponent, View view, AppBarBinding appBarInclude, RelativeLayout playerRoot, LinearLayout errorProgress) {
        super(bindingComponent, view, appBarInclude, playerRoot, errorProgress);
    }

    @Override
    public final void setShown(Boolean shown) {
        this.shown = shown;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        boolean isShown;
        long dirtyFlags;
        int visibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.shown;
        // Mask 6 is bit 2 or bit 4. safeUnbox turns a null shown into false, so playerRoot is GONE
        // (8) unless shown is true; for example, setShown(null) hides it.
        if ((dirtyFlags & 6) != 0) {
            isShown = safeUnbox(bool);
            if ((dirtyFlags & 6) != 0) {
                if (isShown) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            visibility = isShown ? 0 : 8;
        } else {
            visibility = 0;
        }
        if ((dirtyFlags & 6) != 0) {
            this.playerRoot.setVisibility(visibility);
        }
        // The app bar runs its own pending bindings on every pass.
        executeBindingsOn(this.appBarInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 forces the visibility update; the app bar is invalidated as well.
            this.mDirtyFlags = 4;
        }
        this.appBarInclude.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Local field 0 is the included app bar; only its field id 0 marks this binding dirty,
        // through bit 1.
        switch (localFieldId) {
            case 0:
                return onChangeAppBarInclude((AppBarBinding) obj, i);
            default:
                return false;
        }
    }

    private boolean onChangeAppBarInclude(AppBarBinding appBarInclude, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.appBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 95 is accepted, the same id that setShown notifies.
        if (95 != variableId) {
            return false;
        }
        setShown((Boolean) variable);
        return true;
    }
}
