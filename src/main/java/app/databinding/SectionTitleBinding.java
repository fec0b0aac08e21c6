/*
 * Turns three header values into view state: showIcon sets the layout's visibility, showSubtitle
 * sets the subtitle's visibility, and title sets the title text. Each setter stores its value in
 * the superclass field, sets its own dirty bit (0x1, 0x2 or 0x4), notifies observers and schedules
 * a rebind. executeBindings then applies only the groups whose bits are set. invalidateAll sets
 * 0x8, which the masks 0x9, 0xa and 0xc all include, so a full refresh applies all three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import uy.com.adinet.adinettv.R;

public final class SectionTitleBinding extends SectionHeaderBinding {

    public static final  SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Pairs the title indicator id with index 3.
        sViewsWithIds.put(R.id.title_indicator, 3);
    }

    /**
     * Bits: 0x1 is showIcon, 0x2 is title, 0x4 is showSubtitle and 0x8 is invalidate-all.
     */
    public long mDirtyFlags;

    public SectionTitleBinding(Object bindingComponent, View root, ConstraintLayout layout, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, layout, titleText, subtitleText);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so setters running during this pass
        // schedule a fresh one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showIcon = super.mShowIcon;
        java.lang.String title = super.mTitle;
        java.lang.Boolean showSubtitle = super.mShowSubtitle;

        boolean showIconViewVISIBLEViewGONE = false;
        int showIconViewVISIBLEViewGONE1 = 0;
        int showSubtitleViewVISIBLEViewINVISIBLE = 0;
        if ((dirtyFlags & 0x9L) != 0) {
            // Null unboxes to false, so an unset showIcon hides the whole layout with GONE.
            showIconViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(showIcon);
            if((dirtyFlags & 0x9L) != 0) {
                if(showIconViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read showIcon ? View.VISIBLE : View.GONE
                showIconViewVISIBLEViewGONE1 = showIconViewVISIBLEViewGONE ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // A false or null showSubtitle makes the subtitle INVISIBLE rather than GONE, so it still
        // takes up room in the layout.
        if ((dirtyFlags & 0xcL) != 0) {
            // The boolean local is reused here for showSubtitle. The icon's visibility was already
            // derived above, and showIconViewVISIBLEViewGONE1 carries it forward.
            showIconViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(showSubtitle);
            if((dirtyFlags & 0xcL) != 0) {
                if(showIconViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read showSubtitle ? View.VISIBLE : View.INVISIBLE
                showSubtitleViewVISIBLEViewINVISIBLE = showIconViewVISIBLEViewGONE ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Example: setShowIcon(true) sets bit 0x1. 0x1 & 0x9 is nonzero, so the layout turns
        // VISIBLE. 0x1 & 0xc and 0x1 & 0xa are zero, so the subtitle and title keep their state.
        if ((dirtyFlags & 0x9L) != 0) {
            this.layout.setVisibility(showIconViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.subtitleText.setVisibility(showSubtitleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The title is handed to the adapter as is, including null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 78, 113 and 85 go to their setters, which pass the same ids to
        // notifyPropertyChanged. Any other id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (78 == variableId) {
            setShowIcon((java.lang.Boolean) variable);
        }
        else if (113 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (85 == variableId) {
            setShowSubtitle((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setShowIcon(@Nullable java.lang.Boolean ShowIcon) {
        super.mShowIcon = ShowIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        super.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setShowSubtitle(@Nullable java.lang.Boolean ShowSubtitle) {
        super.mShowSubtitle = ShowSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
}
