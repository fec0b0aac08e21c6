/*
 * Binds a layout with a title, an action button, a list and an included progress overlay to two
 * variables, title and actionEnabled. Each setter stores its value, sets one bit in mDirtyFlags
 * under the object lock and asks for a rebind. executeBindings later takes a snapshot of the bits,
 * clears them and updates only the views whose bits are set. Bit 1 marks a change in the included
 * overlay, bit 2 the title, bit 4 actionEnabled and bit 8 a full invalidation, so each update test
 * masks its own bit together with 8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import uy.com.adinet.adinettv.R;

public final class ActionListBinding extends ButtonListBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        // Static layout description: the progress overlay include fills binding slot 3 of 5, and
        // the view with id actionButton is found by id into slot 4.
        INCLUDES = new IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_overlay"}, new int[]{3}, new int[]{R.layout.layout_progress_overlay});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.actionButton, 4);
    }

    public ActionListBinding(Object bindingComponent, View view, Button actionButton, LayoutProgressOverlayBinding progressBinding, TextView titleView, RecyclerView listView) {
        super(bindingComponent, view, actionButton, progressBinding, titleView, listView);
    }

    @Override
    public final void setActionEnabled(Boolean actionEnabled) {
        this.actionEnabled = actionEnabled;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Notifies observers with the same id that setVariable routes to this setter.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together under the lock, so a setter running at the same time
            // either lands in this pass or leaves its bit for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.title;
        Boolean actionEnabled = this.actionEnabled;
        int listVisibility = 8;
        boolean enabled = false;
        int titleVisibility;
        // Mask 10 is bit 2 or bit 8. Example: after setTitle(null) only bit 2 is set, so this
        // branch runs and titleVisibility becomes 8 (GONE), while the actionEnabled branch below
        // is skipped.
        if ((dirtyFlags & 10) != 0) {
            boolean hasTitle = title != null;
            if ((dirtyFlags & 10) != 0) {
                if (hasTitle) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            titleVisibility = hasTitle ? 0 : 8;
        } else {
            titleVisibility = 0;
        }
        // safeUnbox turns a null actionEnabled into false. When enabled, the list stays GONE (8)
        // and the overlay is shown; when disabled or null, the list is VISIBLE (0) and the overlay
        // is hidden.
        if ((dirtyFlags & 12) != 0) {
            enabled = safeUnbox(actionEnabled);
            if ((dirtyFlags & 12) != 0) {
                if (enabled) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (!enabled) {
                listVisibility = 0;
            }
        } else {
            listVisibility = 0;
        }
        if ((dirtyFlags & 12) != 0) {
            this.progressBinding.setVisible(enabled);
            this.listView.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 10) != 0) {
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // The included overlay runs its own pending bindings on every pass, whatever bits were set
        // here.
        executeBindingsOn(this.progressBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding or the included overlay still has unapplied changes.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone forces a full refresh, because every update test includes it; the
            // overlay is invalidated as well.
            this.mDirtyFlags = 8;
        }
        this.progressBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Local field 0 is the included overlay; a change in it sets bit 1 and reports that a
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeProgressBinding((LayoutProgressOverlayBinding) obj, i);
            default:
                return false;
        }
    }

    private boolean onChangeProgressBinding(LayoutProgressOverlayBinding progressBinding, int fieldId) {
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
        // Passed on to the overlay so its bindings follow the same lifecycle owner.
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, telling the caller that the variable does not belong to this
        // layout.
        if (53 == variableId) {
            setTitle((String) variable);
        } else if (37 != variableId) {
            return false;
        } else {
            setActionEnabled((Boolean) variable);
        }
        return true;
    }
}
