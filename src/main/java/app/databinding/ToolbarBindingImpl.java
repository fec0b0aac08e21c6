/*
 * Binds the toolbar layout by copying the title string into titleView through
 * TextViewBindingAdapter when bindings run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;

import uy.com.adinet.adinettv.R;

public final class ToolbarBindingImpl extends ToolbarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a new title and bit 2 a full invalidation. Mask 3 in executeBindings accepts
     * either one.
     */
    public long mDirtyFlags;

    public ToolbarBindingImpl(Object bindingComponent, View root, AppBarLayout appBar, Toolbar toolbar, TextView titleView) {
        // Unlike the other binding implementations here, the constructor does not call
        // invalidateAll. mDirtyFlags therefore starts at 0, and the title view stays untouched
        // until setTitle or invalidateAll runs.
        super(bindingComponent, root, appBar, toolbar, titleView);
    }

    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only id 113, the one setTitle reports, is accepted. A null title is passed through to
        // the adapter.
        if (113 != variableId) {
            return false;
        }
        setTitle((String) value);
        return true;
    }

    static {
        // Maps the toolbar view id to slot 2.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
}
