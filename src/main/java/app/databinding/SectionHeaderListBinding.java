/*
 * Drives a RecyclerView and an included section header from three values: enabled, title and
 * selected. Setters and setVariable store a value, set its dirty bit (0x2 enabled, 0x4 title, 0x8
 * selected) and request a rebind; invalidateAll sets 0x10 and also invalidates the header.
 * executeBindings combines the values as follows. Enabled shows or removes the list. Enabled
 * together with a title that has text shows the header icon. Enabled together with selected shows
 * the header subtitle. The title is passed straight to the header. The method then runs the
 * header's own bindings at once, so both layouts update in one pass, and hasPendingBindings counts
 * pending work in either one.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import uy.com.adinet.adinettv.R;

public final class SectionHeaderListBinding extends ContentRecyclerBinding {

    /**
     * Describes the section_header layout included in the root (index 0) and bound at slot 2 of
     * the view array.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);

    static {
        includes.setIncludes(0, new String[]{"section_header"}, new int[]{2}, new int[]{R.layout.section_header});
    }

    public long dirtyFlags;

    @Override
    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean enabled = this.enabled;
        String title = this.title;
        Boolean selected = this.selected;
        boolean sectionEnabled = false;
        boolean enabledBoolean;
        int recyclerViewVisibility;

        // 0x16 covers enabled, title and full refresh, which are every input that reads enabled;
        // the inner 0x12 test narrows this to the inputs that affect list visibility.
        if ((dirtyFlags & 0x16L) != 0) {
            enabledBoolean = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x12L) != 0) {
                if (enabledBoolean) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (enabledBoolean) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: an enabled of null unboxes to false, so the list becomes GONE and takes no
            // space, while true makes it VISIBLE. A title-only change computes VISIBLE here, but
            // the guard below skips applying it.
            recyclerViewVisibility = (dirtyFlags & 0x12L) != 0
                    ? (enabledBoolean ? View.VISIBLE : View.GONE)
                    : View.VISIBLE;
        } else {
            enabledBoolean = false;
            recyclerViewVisibility = View.VISIBLE;
        }

        // 0x1a covers enabled, selected and full refresh, which are the inputs of the subtitle
        // state.
        long selectedFlags = dirtyFlags & 0x1aL;
        boolean selectedBoolean;
        if (selectedFlags != 0) {
            selectedBoolean = ViewDataBinding.safeUnbox(selected);
            if (selectedFlags != 0) {
                if (selectedBoolean) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            selectedBoolean = false;
        }

        // the selected state also depends on enabled, so read it again when selected is set
        if ((dirtyFlags & 0x400L) != 0) {
            enabledBoolean = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x12L) != 0) {
                if (enabledBoolean) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (enabledBoolean) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        long sectionSelectedFlags = dirtyFlags & 0x1aL;
        // Example: only selected changes, to true, while enabled is true. The first block is
        // skipped, 0x400 triggers the reread, and the header subtitle is shown; with enabled false
        // it stays hidden.
        boolean sectionSelected = sectionSelectedFlags != 0 && selectedBoolean ? enabledBoolean : false;
        // The title is checked only when bit 0x100 was set, that is when enabled is true;
        // otherwise the icon stays hidden without looking at the title.
        boolean titleHasText = (dirtyFlags & 0x100L) != 0 ? StringUtils.hasText(title) : false;
        long sectionEnabledFlags = 0x16L & dirtyFlags;
        if (sectionEnabledFlags != 0 && enabledBoolean) {
            sectionEnabled = titleHasText;
        }

        if ((dirtyFlags & 0x12L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if (sectionEnabledFlags != 0) {
            this.sectionBinding.setShowIcon(sectionEnabled);
        }
        if (sectionSelectedFlags != 0) {
            this.sectionBinding.setShowSubtitle(sectionSelected);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.sectionBinding.setTitle(title);
        }
        // Runs after the header's values are pushed, so its views reflect them in this pass
        // instead of waiting for the header's own scheduled rebind.
        ViewDataBinding.executeBindingsOn(sectionBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // The included header can have pending work of its own even when this binding has none.
        if (sectionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        // Invalidating the header as well makes the next pass refresh its views, not only the
        // values pushed into it.
        sectionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // The header is the only local field, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        SectionHeaderBinding sectionHeader = (SectionHeaderBinding) object;
        // field id 0 means any property of the included header changed
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                // Returning true makes the data binding runtime schedule a rebind of this layout.
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (80 == variableId) {
            setEnabled((Boolean) variable);
        } else if (113 == variableId) {
            setTitle((String) variable);
        } else {
            if (85 != variableId) {
                return false;
            }
            // selected has no abstract setter, so it is stored and flagged inline, in the same way
            // the other setters work.
            this.selected = (Boolean) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(85);
            super.requestRebind();
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Passes the owner on so the included header observes LiveData under the same lifecycle.
        sectionBinding.setLifecycleOwner(lifecycleOwner);
    }

    public SectionHeaderListBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout,
            RecyclerView recyclerView, SectionHeaderBinding sectionBinding) {
        super(bindingComponent, root, constraintLayout, recyclerView, sectionBinding);
    }
}
