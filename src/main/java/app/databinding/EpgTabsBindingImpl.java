/*
 * Binds a guide screen made of tabs, a list, an included progress toggle and an included empty
 * message. showProgress and showEmpty share the space. Progress hides both the list and the
 * message, empty without progress hides the list and shows the message, and with neither set only
 * the list shows. Setters mark dirty bits and request a rebind. executeBindings snapshots and
 * clears the bits under the lock, works out both visibilities, applies them, and then runs the two
 * child bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import uy.com.adinet.adinettv.R;

public final class EpgTabsBindingImpl extends EpgTabsBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a change from the message include, bit 2 showProgress, bit 4 showEmpty and bit 8
     * a full invalidation. Higher bits appear only in the local copy inside executeBindings.
     */
    public long mDirtyFlags;
    public final VisibilityToggleBinding mboundView2;

    public EpgTabsBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five slots: root 0, list 1, progress include 2, message include 3, and tabs 4, found
        // through the epgTabs id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EpgTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TabLayout) bindings[4], (RecyclerView) bindings[1], (AbstractEmptyBinding) bindings[3]);
        this.mDirtyFlags = -1;
        this.list.setTag(null);
        this.mboundView2 = (VisibilityToggleBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.messageLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean showProgress = this.showProgress;
        boolean showEmpty = this.showEmpty;
        // Any of bits 2, 4 or 8 adds a marker for the progress value: 160 (bits 32 and 128) when
        // progress is on, and 80 (bits 16 and 64) when it is off.
        long changedFlags = dirtyFlags & 14L;
        if (changedFlags != 0L && changedFlags != 0L) {
            dirtyFlags |= showProgress ? 160L : 80L;
        }
        // This stays 0, which is VISIBLE, unless the list is hidden below.
        int listVisibility = 0;
        boolean showMessage;
        // Bit 16 is set only when showProgress is false, so the message shows only when progress is
        // off and empty is on.
        if ((80L & dirtyFlags) != 0L && (16L & dirtyFlags) != 0L) {
            showMessage = showEmpty;
        } else {
            showMessage = false;
        }
        long visibilityFlags = dirtyFlags & 14L;
        int messageVisibility;
        if (visibilityFlags != 0L) {
            if (showProgress) {
                showMessage = false;
            }
            // Example: with showProgress false and showEmpty false, hideList and showMessage are
            // both false, so the list is VISIBLE and the message GONE.
            boolean hideList;
            if (showProgress) {
                hideList = true;
            } else {
                hideList = showEmpty;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= showMessage ? 2048L : 1024L;
            }
            if ((dirtyFlags & 14L) != 0L) {
                dirtyFlags |= hideList ? 512L : 256L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE. Example: progress on gives list GONE and
            // message GONE. Progress off with empty on shows only the message.
            messageVisibility = showMessage ? 0 : 8;
            if (hideList) {
                listVisibility = 8;
            }
        } else {
            // With no visibility bit set, this value is never applied, because the same mask
            // guards the setVisibility calls.
            messageVisibility = 0;
        }
        // A change flagged only by bit 1 leaves both visibilities untouched.
        if ((dirtyFlags & 14L) != 0L) {
            this.list.setVisibility(listVisibility);
            this.messageLayout.getRoot().setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 10L) != 0L) {
            // The included toggle follows showProgress.
            this.mboundView2.setVisible(showProgress);
        }
        // The children run after the parent has applied its values, on every pass.
        executeBindingsOn(this.mboundView2);
        executeBindingsOn(this.messageLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A stale include also counts as pending work here.
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        if (this.messageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces any earlier bits with 8 alone, which is enough because both visibility
            // masks include it.
            this.mDirtyFlags = 8L;
        }
        this.mboundView2.invalidateAll();
        this.messageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeMessageLayout((AbstractEmptyBinding) object, fieldId);
    }

    private boolean onChangeMessageLayout(AbstractEmptyBinding object, int fieldId) {
        // Change id 0 from the message include sets bit 1, and other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.messageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Id 87 sets showProgress and id 37 sets showEmpty. Both unbox the value, so a null value
        // throws NullPointerException.
        if (87 == variableId) {
            setShowProgress((Boolean) obj);
        } else if (37 != variableId) {
            return false;
        } else {
            setShowEmpty((Boolean) obj);
        }
        return true;
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_progress", "layout_empty_message"}, new int[]{2, 3}, new int[]{R.layout.layout_progress, R.layout.layout_empty_message});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.epgTabs, 4);
    }
}
