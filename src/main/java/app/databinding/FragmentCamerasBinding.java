/*
 * Binds a list screen with a header text, a recycler and an included progress layout, driven by
 * two Boolean variables. The setters mark bits 1 and 2 and invalidateAll sets bit 4.
 * executeBindings unboxes both values with null treated as false, derives the header and recycler
 * visibilities and the progress layout's visible flag, then flushes the progress binding. Exactly
 * one of header, recycler or the progress layout is turned on for any pair of values.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import uy.com.adinet.adinettv.R;

public final class FragmentCamerasBinding extends RecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts includeLayouts;
    // Dirty bits of the bound variables; -1 forces a full first rebind
    public long pendingFlags;
    public final AppCompatTextView headerText;
    /**
     * Included layout_progress binding in slot 3; its visible flag follows the value read from
     * this.loading.
     */
    public final VisibilityToggleBinding progressBinding;

    static {
        includeLayouts = new ViewDataBinding.IncludedLayouts(4);
        includeLayouts.setIncludes(0, new String[]{"layout_progress"}, new int[]{3}, new int[]{R.layout.layout_progress});
    }

    public FragmentCamerasBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includeLayouts, null));
    }

    private FragmentCamerasBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        super(bindingComponent, view, (RecyclerView) objectArray[2]);
        // Set here in the constructor; the field declaration has no initializer.
        this.pendingFlags = -1L;
        ((FrameLayout) objectArray[0]).setTag(null);
        this.progressBinding = (VisibilityToggleBinding) objectArray[3];
        setContainedBinding(this.progressBinding);
        this.headerText = (AppCompatTextView) objectArray[1];
        this.headerText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        Boolean enabled = this.enabled;
        Boolean loading = this.loading;
        int headerVisibility = 0;
        // Only a placeholder: whenever a view is updated below, this value has already been
        // replaced.
        int recyclerViewVisibility = (flags & 7L) != 0L ? 8 : 0;
        boolean safeUnboxLoading = false;
        boolean safeUnboxEnabled = false;
        boolean isLoading = false;
        boolean isEnabled = false;
        if ((flags & 7L) != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset variable counts as false.
            isLoading = ViewDataBinding.safeUnbox(loading);
            safeUnboxLoading = !isLoading;
            if ((flags & 7L) != 0L) {
                // 1088 is 1024|64 and 544 is 512|32, so the 1088 test below passes only when
                // this.loading unboxed to false.
                if (safeUnboxLoading) {
                    flags |= 1088L;
                } else {
                    flags |= 544L;
                }
            }
        }
        if ((flags & 1088L) != 0L) {
            // Reached only when this.loading is false; this.enabled then picks between header and
            // recycler.
            isEnabled = ViewDataBinding.safeUnbox(enabled);
            if ((flags & 64L) != 0L) {
                safeUnboxEnabled = !isEnabled;
            } else {
                safeUnboxEnabled = false;
            }
        }
        // Outcomes: loading true hides both header and recycler; loading false with enabled true
        // shows the header and hides the recycler; loading false with enabled false or null hides
        // the header and shows the recycler.
        if ((flags & 7L) != 0L) {
            if (!safeUnboxLoading) {
                safeUnboxEnabled = false;
            }
            if (!safeUnboxLoading) {
                isEnabled = false;
            }
            if ((flags & 7L) != 0L) {
                flags |= safeUnboxEnabled ? 256L : 128L;
            }
            if ((flags & 7L) != 0L) {
                flags |= isEnabled ? 16L : 8L;
            }
            recyclerViewVisibility = safeUnboxEnabled ? 0 : 8;
            if (!isEnabled) {
                headerVisibility = 8;
            }
        }
        // Bit 6 covers setEnabled (2) and the full rebind (4); a call to setLoading alone (bit 1)
        // leaves the progress layout unchanged.
        if ((flags & 6L) != 0L) {
            this.progressBinding.setVisible(isLoading);
        }
        if ((flags & 7L) != 0L) {
            this.headerText.setVisibility(headerVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        // Flushes the progress binding after its visible flag is set, so it updates in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.progressBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Assigns bit 4, which every mask in executeBindings includes, so a full rebind recomputes
        // all three views.
        synchronized (this) {
            this.pendingFlags = 4L;
        }
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Ids 18 and 37 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (18 == variableId) {
            setLoading((Boolean) value);
            return true;
        } else if (37 != variableId) {
            return false;
        } else {
            setEnabled((Boolean) value);
            return true;
        }
    }

    @Override
    public final void setLoading(Boolean loading) {
        // Stores into this.enabled under bit 1, so the value only matters while this.loading is
        // false.
        this.enabled = loading;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        // Stores into this.loading under bit 2; true hides both header and recycler and shows the
        // progress layout.
        this.loading = enabled;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
}
