/*
 * Binds a list layout of a RecyclerView, an empty-state text and their container, switching
 * between the list and the text with one Boolean. setVisible stores the value, sets dirty bit 0x1
 * and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags under the lock. If either bit is set, a true value shows the text and hides the list, and
 * a false or null value does the reverse.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemListBinding extends RecyclerBindingBase {
    /**
     * Text view taken from slot 2 of the mapped bindings.
     */
    public final TextView emptyText;

    /**
     * Bit 0x1 marks a changed visible value and bit 0x2 a full refresh. The initial -1 is replaced
     * when invalidateAll runs at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public ItemListBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings finds the three tagged views under root: slot 0 is the container, slot 1 the
        // RecyclerView and slot 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        final ConstraintLayout container = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view.
        container.setTag(null);
        this.emptyText = (TextView) bindings[2];
        this.emptyText.setTag(null);
        this.list.setTag(null);
        // Stores this binding as the root's tag so it can be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind, so the visibilities are applied even before setVisible is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 75 is the only variable id accepted, and any other returns false. The value is cast to
        // Boolean, so a non-Boolean throws ClassCastException.
        if (75 == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Boolean visible = this.visible;
        int visibilityVisibleVisibilityGone = 0;
        int visibilityEmptyVisibilityGone = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null value into false, so null behaves like false: list visible,
            // text gone.
            final boolean visible1 = safeUnbox(visible);
            if ((dirtyFlags & 0x3L) != 0) {
                if (visible1) {
                    // Records the chosen branch only in the local copy; the view updates below
                    // test just 0x3.
                    dirtyFlags |= 0x28L;
                } else {
                    dirtyFlags |= 0x14L;
                }
            }
            visibilityVisibleVisibilityGone = ((visible1) ? (View.VISIBLE) : (View.GONE));
            visibilityEmptyVisibilityGone = ((visible1) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: visible true gives the text VISIBLE and the list GONE, and false gives the
            // text GONE and the list VISIBLE.
            this.emptyText.setVisibility(visibilityVisibleVisibilityGone);
            this.list.setVisibility(visibilityEmptyVisibilityGone);
        }
    }
}
