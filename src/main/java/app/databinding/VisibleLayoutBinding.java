/*
 * Binds one boolean to the visibility of a constraint layout, using INVISIBLE rather than GONE so
 * the layout keeps its space when hidden. The constructor finds the views with mapBindings, clears
 * their tags and schedules a first full bind. setVisible stores the value, sets bit 0x1 and
 * schedules a rebind. executeBindings takes and clears the bits under the lock and writes the
 * visibility when bit 0x1 or the full refresh bit 0x2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class VisibleLayoutBinding extends VisibilityBinding {
    /**
     * Layout from slot 0, whose visibility follows visible.
     */
    public final ConstraintLayout visibleLayout;

    /**
     * Bits: 0x1 means visible changed and 0x2 means a full refresh. The -1 start value is replaced
     * when invalidateAll runs in the constructor.
     */
    public long dirtyFlags = -1L;

    public VisibleLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Zero local fields: the one boolean is a plain value, not an observed object.
        super(bindingComponent, root, 0);
        // Nine slots: 0 is the layout, 1 a LinearLayout, and 2 to 8 the included views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, null, null);
        final ConstraintLayout visibleLayout = (ConstraintLayout) bindings[0];
        this.visibleLayout = visibleLayout;
        this.visibleLayout.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        final Object visibleTop = bindings[2];
        // Slots 2 to 8 are included layouts without a data binding and may be null. The views that
        // are present are only checked to be views.
        if (visibleTop != null) {
            final View visibleTopView = (View) visibleTop;
        }
        final Object visibleBottom = bindings[3];
        if (visibleBottom != null) {
            final View visibleBottomView = (View) visibleBottom;
        }
        final Object visibleStart = bindings[4];
        if (visibleStart != null) {
            final View visibleStartView = (View) visibleStart;
        }
        final Object visibleEnd = bindings[5];
        if (visibleEnd != null) {
            final View visibleEndView = (View) visibleEnd;
        }
        final Object visibleCenterHorizontal = bindings[6];
        if (visibleCenterHorizontal != null) {
            final View visibleCenterHorizontalView = (View) visibleCenterHorizontal;
        }
        final Object visibleCenterVertical = bindings[7];
        if (visibleCenterVertical != null) {
            final View visibleCenterVerticalView = (View) visibleCenterVertical;
        }
        final Object visibleThird = bindings[8];
        if (visibleThird != null) {
            final View visibleThirdView = (View) visibleThird;
        }
        // Registers this binding on the root view, then the first pass applies visible, still
        // false, as INVISIBLE.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough, as every mask tested in executeBindings includes it.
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
        // Only id 45 is accepted. The Boolean is unboxed, so null throws NullPointerException.
        if (45 == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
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
        final boolean visible = this.visible;
        final int visibleForInvisible;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (visible) {
                    // Records the branch only in the local copy; the write below tests just 0x3.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Example: true gives VISIBLE, and false gives INVISIBLE, which hides the layout but
            // keeps its size in the parent.
            visibleForInvisible = ((visible) ? (View.VISIBLE) : (View.INVISIBLE));
        } else {
            visibleForInvisible = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Skipped when no bit is set, for instance when a rebind runs after an earlier pass
            // has already cleared the flags.
            this.visibleLayout.setVisibility(visibleForInvisible);
        }
    }
}
