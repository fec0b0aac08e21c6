/*
 * Binds a section list. setTitle stores the title, marks bit 0x2 and schedules a rebind.
 * executeBindings forwards the title and a show-icon flag into the included header binding, then
 * runs that binding's own pass right away. invalidateAll sets bit 0x4 and also invalidates the
 * header, so a full refresh also turns the header's subtitle off. hasPendingBindings and
 * setLifecycleOwner both reach into the header, so the pair behaves as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import uy.com.adinet.adinettv.R;

public final class SectionListBinding extends RecyclerHeaderBinding {

    public static final  ViewDataBinding.IncludedLayouts sIncludes;

    public static final  SparseIntArray sViewsWithIds;

    static {
        // Registers section_header as an include under view 0, placed at index 1 of an array of
        // three.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"section_header"},
            new int[] {1},
            new int[] {R.layout.section_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listContents, 2);
    }

    /**
     * Bits: 0x1 means the header reported a change, 0x2 means the title was set, 0x4 means a full
     * invalidate.
     */
    public long mDirtyFlags;

    public SectionListBinding(Object bindingComponent, View root, RecyclerView recycler, SectionHeaderBinding headerBinding) {
        super(bindingComponent, root, recycler, headerBinding);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = super.mTitle;

        boolean titleStringUtilsIy = false;
        if ((dirtyFlags & 0x6L) != 0) {



                // The icon flag follows whether StringUtils reports the title as non-empty.
                titleStringUtilsIy = StringUtils.isNotEmpty(title);
        }
        // Bit 0x4 from invalidateAll also matches the 0x6 mask, so a full refresh sends the title
        // again even if setTitle never ran.
        if ((dirtyFlags & 0x6L) != 0) {
            this.headerBinding.setShowIcon(titleStringUtilsIy);
            this.headerBinding.setTitle(title);
        }
        // Only a full invalidate sets the subtitle's visibility; setTitle alone leaves the
        // subtitle untouched.
        if ((dirtyFlags & 0x4L) != 0) {
            this.headerBinding.setShowSubtitle(false);
        }
        // Runs the header's pending bindings now instead of waiting for its own scheduled pass,
        // keeping both in step.
        executeBindingsOn(headerBinding);
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the header counts as pending here too.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The header must be invalidated as well, because bit 0x4 here covers only this object's
        // own bindings.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (113 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((app.databinding.SectionHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(SectionHeaderBinding HeaderBinding, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the header as changed so that hasPendingBindings reports true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
    public  void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner so its lifecycle-aware bindings follow this one.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }
}
