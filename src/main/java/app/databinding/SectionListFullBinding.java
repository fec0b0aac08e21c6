/*
 * Binds a section with an optional header: hasHeader, title and expanded decide whether the item
 * list is shown and what the included header binding displays. A setter sets one dirty bit and
 * requests a rebind. executeBindings takes a snapshot of the bits, clears them, derives the
 * values, pushes them into the header through its setters and finally runs the header's own
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also reach the header,
 * so the two bindings stay in step.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

public final class SectionListFullBinding extends HeaderSectionContentRecyclerBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three slots: the root at slot 0 includes section_header at slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"section_header"},
            new int[] {2},
            new int[] {uy.com.adinet.adinettv.R.layout.section_header});
    }

    public SectionListFullBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
        RecyclerView itemList, SectionHeaderBinding headerBinding) {
        super(bindingComponent, root, rootLayout, itemList, headerBinding);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasHeader = mHasHeader;
        java.lang.String title = mTitle;
        java.lang.Boolean expanded = mExpanded;
        boolean showIcon = false;
        boolean hasHeaderBoolean;
        int itemListVisibility;

        // Mask 0x16 covers hasHeader, title and full rebind, because hasHeader feeds both the list
        // visibility and the header icon; a null hasHeader unboxes to false.
        if ((dirtyFlags & 0x16L) != 0) {
            // read hasHeader == true
            hasHeaderBoolean = ViewDataBinding.safeUnbox(hasHeader);
            // Bits 0x40/0x20 and 0x100/0x80 record the branch taken for each of the two uses, on
            // the local copy only.
            if((dirtyFlags & 0x12L) != 0) {
                if(hasHeaderBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x16L) != 0) {
                if(hasHeaderBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read hasHeader == true ? View.VISIBLE : View.GONE
            itemListVisibility = (dirtyFlags & 0x12L) != 0 ? (hasHeaderBoolean ? View.VISIBLE : View.GONE) : 0;
        } else {
            hasHeaderBoolean = false;
            itemListVisibility = 0;
        }
        // Mask 0x1a covers hasHeader, expanded and full rebind; expanded is read only for the
        // header subtitle.
        long expandedFlags = dirtyFlags & 0x1aL;
        boolean expandedBoolean;
        if (expandedFlags != 0) {
            // read expanded == true
            expandedBoolean = ViewDataBinding.safeUnbox(expanded);
            if (expandedFlags != 0) {
                if (expandedBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        } else {
            expandedBoolean = false;
        }
        // When expanded is true, the subtitle also depends on hasHeader, so it is read again here
        // in case the first block was skipped. Example: setExpanded(true) alone gives flags 0x8,
        // so the first block does not run. This block then reads hasHeader as true, and the header
        // gets setShowSubtitle(true), while the icon, title and list stay unchanged.
        if ((dirtyFlags & 0x400L) != 0) {
            // read hasHeader == true
            hasHeaderBoolean = ViewDataBinding.safeUnbox(hasHeader);
            if((dirtyFlags & 0x12L) != 0) {
                if(hasHeaderBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x16L) != 0) {
                if(hasHeaderBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        long headerExpandedFlags = dirtyFlags & 0x1aL;
        // expanded && hasHeader
        boolean headerExpanded = headerExpandedFlags != 0 && expandedBoolean ? hasHeaderBoolean : false;
        // Bit 0x100 is set only when hasHeader is true, so hasText is called on the title only for
        // a section that has a header.
        boolean titlePresent = (dirtyFlags & 0x100L) != 0 ? StringUtils.hasText(title) : false;
        // The icon shows only when there is a header and the title has text; otherwise showIcon
        // stays false.
        long showIconFlags = 0x16L & dirtyFlags;
        // hasHeader && title present
        if (showIconFlags != 0 && hasHeaderBoolean) {
            showIcon = titlePresent;
        }
        // With no header the list is GONE. The fallback value 0 computed while the mask is clear
        // is never applied, because of this check.
        if ((dirtyFlags & 0x12L) != 0) {
            this.itemList.setVisibility(itemListVisibility);
        }
        if (showIconFlags != 0) {
            this.headerBinding.setShowIcon(showIcon);
        }
        if (headerExpandedFlags != 0) {
            this.headerBinding.setShowSubtitle(headerExpanded);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.headerBinding.setTitle(title);
        }
        // Runs after the header setters, so the header's own bindings use the values just pushed
        // into it; it runs on every pass.
        executeBindingsOn(this.headerBinding);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask, so the next pass recomputes all outputs, and the
                // header is invalidated as well.
                mDirtyFlags = 0x10L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.headerBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 80, 113 and 85 map to hasHeader, title and expanded; any other id returns false.
        if (80 == variableId) {
            setHasHeader((java.lang.Boolean) variable);
        }
        else if (113 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (85 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHasHeader(java.lang.Boolean HasHeader) {
        this.mHasHeader = HasHeader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public final void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void setExpanded(java.lang.Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header include. A change with field id 0 sets bit 0x1, which no
        // mask tests, so the resulting pass only ends by executing the header's bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((SectionHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(SectionHeaderBinding HeaderBinding, int fieldId) {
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


    // dirty bits: 0x1 header include, 0x2 hasHeader, 0x4 title, 0x8 expanded, 0x10 full rebind
    public long mDirtyFlags;
}
