/*
 * Binds a layout with a header, body and footer to a ContentScreen item and two Boolean flags. The
 * expanded flag shows or hides the header, and the visible flag shows or hides the body. Taps on
 * the header and body call showContent or clearContent on the current item. Each setter stores its
 * value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose bits were set. The item is read at click time, so
 * changing it needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.callback.IdClickListener;
import app.navigation.ContentScreen;

import uy.com.adinet.adinettv.R;

public final class ActionButtonsBinding extends ControllerBinding implements ClickHandler {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public final IdClickListener clickListener2;

    public final IdClickListener clickListener1;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 8, the
     * full-refresh bit. Bit 1 is expanded, 2 is visible and 4 is item.
     */
    public long mDirtyFlags = -1L;

    public ActionButtonsBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // mapBindings fills a six-slot array of views from the tree; the ids in sViewsWithIds are
        // placed at slots 3 to 5.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActionButtonsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0]);
        // Clears the tags mapBindings used to find these views.
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are the cases onClick switches on.
        this.clickListener2 = new IdClickListener(this, 2);
        this.clickListener1 = new IdClickListener(this, 1);
        // Sets bit 8, so the first executeBindings attaches the click listeners and computes both
        // visibilities.
        invalidateAll();
    }

    @Override
    public final void onClick(final int n) {
        // A tap with no item set does nothing, and ids other than 1 and 2 are ignored.
        switch (n) {
            case 1: {
                final ContentScreen item = this.item;
                if (item != null) {
                    item.showContent();
                    break;
                }
                break;
            }
            case 2: {
                final ContentScreen item2 = this.item;
                if (item2 != null) {
                    item2.clearContent();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void setItem(@Nullable final ContentScreen item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setExpanded(@Nullable Boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public final void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean expanded = this.expanded;
        Boolean areItems = this.visible;
        // Mask 9 is expanded (1) or full refresh (8). Example: a null expanded unboxes to false
        // and gives 8 (View.GONE); true gives 0 (View.VISIBLE).
        long temp = dirtyFlags & 9L;
        int localisExpandedViewINVISIBLE = 0;
        int localareItemsViewGONEViewVISIBLE = 0;
        if (temp != 0L) {
            boolean localisExpanded = ViewDataBinding.safeUnbox(expanded);
            if (temp != 0L) {
                if (localisExpanded) dirtyFlags |= 0x80L;
                else dirtyFlags |= 0x40L;
            }
            localisExpandedViewINVISIBLE = (localisExpanded ? 0 : 8);
        }
        boolean isItems = false;
        // Mask 0xa is visible (2) or full refresh (8); the mapping is the same, so a null visible
        // hides the body.
        long temp2 = dirtyFlags & 0xaL;
        if (temp2 != 0L) {
            isItems = ViewDataBinding.safeUnbox(areItems);
            if (temp2 != 0L) {
                dirtyFlags |= (isItems ? 32 : 16);
            }
            localareItemsViewGONEViewVISIBLE = (isItems ? 0 : 8);
        }
        // Listeners are attached only on a full refresh, since they never change after
        // construction.
        if ((dirtyFlags & 8) != 0L) {
            this.headerLayout.setOnClickListener(this.clickListener1);
            this.bodyLayout.setOnClickListener(this.clickListener2);
        }
        if ((dirtyFlags & 9L) != 0L) this.headerLayout.setVisibility(localisExpandedViewINVISIBLE);
        if ((dirtyFlags & 0xaL) != 0L) this.bodyLayout.setVisibility(localareItemsViewGONEViewVISIBLE);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 8 alone covers every view update, so earlier
            // bits add nothing.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (24 == n) {
            setExpanded((Boolean) o);
            return b;
        }
        if (67 == n) {
            setVisible((Boolean) o);
            return b;
        }
        if (1 == n) {
            setItem((ContentScreen) o);
            return b;
        }
        return false;
    }

    static {
        // Slot 3 is the image passed to the superclass; slots 4 and 5 are located by id only.
        sViewsWithIds = new SparseIntArray();
        ActionButtonsBinding.sViewsWithIds.put(R.id.addIcon, 3);
        ActionButtonsBinding.sViewsWithIds.put(R.id.shareIcon, 4);
        ActionButtonsBinding.sViewsWithIds.put(R.id.barrier, 5);
    }
}
