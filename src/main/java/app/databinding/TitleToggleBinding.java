/*
 * Switches between two views based on one expanded flag. The image view is visible when expanded
 * and the content layout when collapsed; the other one is made INVISIBLE, which keeps its space.
 * setExpanded, or setVariable with id 79, stores the flag, sets bit 0x2 and requests a rebind.
 * invalidateAll sets 0x4, and executeBindings updates both views together when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import uy.com.adinet.adinettv.R;

public final class TitleToggleBinding extends TrailerLayoutBinding {

    public static final SparseIntArray indexByViewId = new SparseIntArray();

    static {
        // Maps the title text's id to slot 3; no value is bound to the title here.
        indexByViewId.put(R.id.text_title, 3);
    }

    public long dirtyFlags;

    @Override
    public final void setExpanded(boolean expanded_) {
        this.expanded = expanded_;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        int imageViewViewINVISIBLEViewVISIBLE = 0;
        int contentLayoutViewVISIBLEViewINVISIBLE = 0;

        // 0x6 means expanded or full refresh; bits 0x8 to 0x40 only record, in this local copy,
        // which branch ran.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            imageViewViewINVISIBLEViewVISIBLE = expanded ? View.VISIBLE : View.INVISIBLE;
            boolean collapsed = !expanded;
            if ((dirtyFlags & 0x6L) != 0) {
                if (collapsed) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // Example: expanded false, the default of the primitive field, gives an INVISIBLE
            // image and VISIBLE content; true flips both.
            contentLayoutViewVISIBLEViewINVISIBLE = collapsed ? View.VISIBLE : View.INVISIBLE;
        }
        // Both views are set under one guard, so they change as a pair.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imageView.setVisibility(imageViewViewINVISIBLEViewVISIBLE);
            this.contentLayout.setVisibility(contentLayoutViewVISIBLEViewINVISIBLE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (59 == variableId) {
            // accepted but not bound to any view
            ((Boolean) variable).booleanValue();
        } else {
            if (79 != variableId) {
                return false;
            }
            // The Boolean is unboxed for the primitive parameter, so a null throws
            // NullPointerException here.
            setExpanded((Boolean) variable);
        }
        return true;
    }

    public TitleToggleBinding(Object bindingComponent, View root, ImageView imageView, LinearLayout contentLayout) {
        super(bindingComponent, root, imageView, contentLayout);
    }
}
