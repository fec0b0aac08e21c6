/*
 * Binds two booleans to the visibility of a header and of a content layout. The constructor
 * locates the views through mapBindings and schedules a first full bind. Each setter stores its
 * value, sets its own dirty bit and schedules a rebind. executeBindings takes and clears the bits
 * under the lock, then shows the views, or hides them with GONE. It touches only the views whose
 * input changed, or both views after invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ToggleLayoutBinding extends ToggleBinding {
    /**
     * The layout from slot 0, whose visibility follows showContent.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Bits: 0x1 showHeader, 0x2 showContent, 0x4 full refresh. The -1 start value is replaced when
     * invalidateAll runs at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public ToggleLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots: 0 is the content layout, 1 a LinearLayout, 2 the header, and 3 and 4 the
        // included guideline layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ToggleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[2]);
        this.header.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // the included layouts are only checked for their type
        final Object topGuideline = bindings[3];
        if (topGuideline != null) {
            // A non-null slot that is not a ConstraintLayout throws ClassCastException here; null
            // slots are skipped.
            final ConstraintLayout topLayout = (ConstraintLayout) (View) topGuideline;
        }
        final Object bottomGuideline = bindings[4];
        if (bottomGuideline != null) {
            final ConstraintLayout bottomLayout = (ConstraintLayout) (View) bottomGuideline;
        }
        setRootTag(root);
        // Applies both visibilities on the first pass. Both booleans are still false, so the
        // header and the content start GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        // 34 sets showHeader and 45 sets showContent, and other ids return false. The value is
        // unboxed from Boolean, so null throws NullPointerException.
        if (34 == variableId) {
            setShowHeader((Boolean) variable);
        } else if (45 == variableId) {
            setShowContent((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
        synchronized (this) {
            dirtyFlags |= 0x2L;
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
        final boolean showHeader = this.showHeader;
        final boolean showContent = this.showContent;
        // Computed on every pass, but written to the header only under mask 0x5.
        final int androidxDatabindingViewDataBindingSafeUnboxShowHeaderViewVISIBLEViewGONE =
                ((showHeader) ? (View.VISIBLE) : (View.GONE));
        final int androidxDatabindingViewDataBindingSafeUnboxShowContent;
        if ((dirtyFlags & 0x7L) != 0) {
            // The branch bits 0x8 to 0x40 go only into the local copy; the writes below test 0x5
            // and 0x6.
            if ((dirtyFlags & 0x5L) != 0) {
                if (showHeader) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (showContent) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            androidxDatabindingViewDataBindingSafeUnboxShowContent =
                    ((showContent) ? (View.VISIBLE) : (View.GONE));
        } else {
            // This 0 is never applied, because the content write needs a bit in 0x6, and such a
            // bit also satisfies 0x7.
            androidxDatabindingViewDataBindingSafeUnboxShowContent = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: setShowHeader(true) alone leaves the flags at 0x1, so the header becomes
            // VISIBLE and the content layout is not touched.
            this.header.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowHeaderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.contentLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowContent);
        }
    }
}
