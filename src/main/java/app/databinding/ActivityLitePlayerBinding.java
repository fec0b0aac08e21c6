/*
 * Binds the lite player screen, which has no variables of its own and hands all binding work to
 * its included app bar binding. The static tables describe the layout by binding slot: the app bar
 * include and the player view. executeBindings, invalidateAll, hasPendingBindings and
 * setLifecycleOwner each act on this binding and then reach the include, so the toolbar is
 * rebound, invalidated and observed together with the screen.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.bitmovin.player.PlayerView;

public final class ActivityLitePlayerBinding extends ItemBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots in all: slot 0 includes layout_appbar_toolbar at slot 1, and the
        // player view takes slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_appbar_toolbar"},
            new int[] {1},
            new int[] {uy.com.adinet.adinettv.R.layout.layout_appbar_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(uy.com.adinet.adinettv.R.id.playerView, 2);
    }

    /** The include and the player view, under the names the lite player uses. */
    public final AppBarBinding appBarContainer;
    public final PlayerView playerView;

    /**
     * The same include object goes to the superclass as container and is also kept here as
     * appBarContainer, so both names refer to one binding.
     */
    public ActivityLitePlayerBinding(Object bindingComponent, View root, AppBarBinding container, ConstraintLayout layout, PlayerView playerView) {
        super(bindingComponent, root, container, layout);
        this.appBarContainer = container;
        this.playerView = playerView;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clearing the flags and then running the include's pending bindings inline means the
        // toolbar is current as soon as this pass returns.
        executeBindingsOn((AppBarBinding) this.container);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone keeps hasPendingBindings true until the next pass clears it.
                mDirtyFlags = 0x2L;
        }
        ((AppBarBinding) this.container).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here even when this binding's own flags
        // are zero.
        if (((AppBarBinding) this.container).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwarding the owner lets observable data inside the include follow the same lifecycle as
     * this screen.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        ((AppBarBinding) this.container).setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the app bar include. Only a change with field id 0 sets bit 0x1; every
        // other case returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeContainer((AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainer(AppBarBinding Container, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // dirty bits: 0x1 toolbar include, 0x2 full rebind
    public long mDirtyFlags;
}
