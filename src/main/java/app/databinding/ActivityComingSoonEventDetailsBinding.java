/*
 * Binds the coming-soon event details screen. Two bound flags, loading and advanceVisible, drive
 * the progress overlay and the advance video block. Four included child bindings and a
 * mini-controller view stub are kept in step with this one. Setters mark bits in mDirtyFlags and
 * request a rebind; executeBindings pushes changed values into the children and then runs each
 * child's own bindings, so one pass refreshes the whole tree. Invalidation, pending checks and the
 * lifecycle owner are forwarded to the four included children, and changes reported by three of
 * them come back through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import uy.com.adinet.adinettv.R;

public final class ActivityComingSoonEventDetailsBinding extends ContentBaseBinding {
    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    public final LayoutProgressOverlayBinding progressOverlay;

    /**
     * Bits 1, 2 and 4 mark a change in appBarToolbar, advanceVideo and detailsEvent; 8 is loading,
     * 0x20 is advanceVisible and 0x40 is full refresh.
     */
    public long mDirtyFlags = -1L;
    
    public ActivityComingSoonEventDetailsBinding(@NonNull final View root, @NonNull final DataBindingComponent bindingComponent) {
        // Nine slots: 0 to 2 are the root and two containers, 3 to 6 the included bindings, 7 the
        // scroll container and 8 the mini-controller ViewStub.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds));
    }

    private ActivityComingSoonEventDetailsBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(
                bindingComponent, root, (AdvanceVideoBinding) bindings[4],
                (AppBarBinding) bindings[6],
                new ViewStubProxy((ViewStub) bindings[8]), (DetailsEventLayoutBinding) bindings[3]
        );
        
        // setContainedBinding links each child to this binding, so a rebind the child requests is
        // handled through this parent.
        setContainedBinding(this.advanceVideo);
        setContainedBinding(this.appBarToolbar);

        // The stub's binding does not exist until it is inflated; setting the containing binding
        // now attaches it to this parent once inflation happens.
        this.miniController.setContainingBinding(this);
        setContainedBinding(this.detailsEvent);
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);

        this.progressOverlay = (LayoutProgressOverlayBinding) bindings[5];
        setContainedBinding(this.progressOverlay);
        final ConstraintLayout content1 = (ConstraintLayout) bindings[1];
        content1.setTag(null);
        final LinearLayout content2 = (LinearLayout) bindings[2];
        content2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final void setAdvanceVisible(boolean advanceVisible) {
        this.advanceVisible = advanceVisible;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean show = this.loading;
        final boolean advanceVisible = this.advanceVisible;
        long temp = dirtyFlags & 0x48;
        // advanceVideo visibility is pushed when advanceVisible changed (0x20) or on a full
        // refresh (0x40).
        if ((dirtyFlags & 0x60) != 0x0) this.advanceVideo.setVisible(advanceVisible);

        // The title is a fixed string resource, so it is set only on a full refresh.
        if ((dirtyFlags & 0x40) != 0x0)
            this.advanceVideo.setTitle(this.getRoot().getResources().getString(R.string.advance_content_title));

        // Mask 0x48 is loading (8) or full refresh (0x40). Example: setLoading(true) sets 8, so
        // this pass shows the overlay.
        if (temp != 0x0) this.progressOverlay.setVisible(show);
        // Children run their own pending bindings on every pass, whichever bits were set here.
        executeBindingsOn(this.detailsEvent);
        executeBindingsOn(this.advanceVideo);
        executeBindingsOn(this.progressOverlay);
        executeBindingsOn(this.appBarToolbar);
        // getBinding stays null until the ViewStub is inflated, so the mini controller is skipped
        // before then.
        if (this.miniController.getBinding() != null) {
            executeBindingsOn(this.miniController.getBinding());
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        if (this.detailsEvent.hasPendingBindings())
            return true;
        if (this.advanceVideo.hasPendingBindings())
            return true;
        if (this.progressOverlay.hasPendingBindings())
            return true;
        if (this.appBarToolbar.hasPendingBindings())
            return true;
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with the full-refresh bit and invalidates each included child, so
            // the whole tree redraws on the next pass.
            this.mDirtyFlags = 64L;
        }
        this.detailsEvent.invalidateAll();
        this.advanceVideo.invalidateAll();
        this.progressOverlay.invalidateAll();
        this.appBarToolbar.invalidateAll();
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Routes local field ids 0 to 2 to appBarToolbar, advanceVideo and detailsEvent; any other
        // id reports no change.
        switch (localFieldId) {
            case 0:
                return onFieldChangeAppBarToolbar((AppBarBinding) object, fieldId);
            case 1:
                return onFieldChangeAdvanceVideo((AdvanceVideoBinding) object, fieldId);
            case 2:
                return onFieldChangeDetailsEvent((DetailsEventLayoutBinding) object, fieldId);
        }
        return false;
    }
    
    // field id 0 stands for a change of the whole included binding
    private boolean onFieldChangeAppBarToolbar(final AppBarBinding AppBarToolbar, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onFieldChangeAdvanceVideo(final AdvanceVideoBinding AdvanceVideo, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onFieldChangeDetailsEvent(final DetailsEventLayoutBinding DetailsEvent, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.detailsEvent.setLifecycleOwner(lifecycleOwner);
        this.advanceVideo.setLifecycleOwner(lifecycleOwner);
        this.progressOverlay.setLifecycleOwner(lifecycleOwner);
        this.appBarToolbar.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // setLoading and setAdvanceVisible take primitive booleans, so a null value throws
        // NullPointerException when unboxed. Id 29 is unboxed the same way, reported as set, and
        // not stored.
        boolean variableSet = true;
        if (50 == variableId) {
            this.setLoading((Boolean) variable);
        } else {
            if (29 == variableId)
                ((Boolean) variable).booleanValue();
            else {
                if (69 == variableId) {
                    this.setAdvanceVisible((Boolean) variable);
                } else {
                    variableSet = false;
                }
            }
        }
        return variableSet;
    }
    
    static {
        (INCLUDES = new IncludedLayouts(9)).setIncludes(0, new String[]{"layout_progress_overlay", "layout_appbar_toolbar"}, new int[]{5, 6}, new int[]{R.layout.layout_progress_overlay, R.layout.layout_appbar_toolbar});
        // Each include group is keyed by its parent slot: slot 1 holds the details layout at slot
        // 3, and slot 2 holds the advance video at slot 4.
        INCLUDES.setIncludes(1, new String[]{"details_event_layout"}, new int[]{3}, new int[]{R.layout.details_event_layout});
        INCLUDES.setIncludes(2, new String[]{"content_advance_video"}, new int[]{4}, new int[]{R.layout.content_advance_video});
        (sViewsWithIds = new SparseIntArray()).put(R.id.scrollContainer, 7);
        ActivityComingSoonEventDetailsBinding.sViewsWithIds.put(R.id.container_mini_controller, 8);
    }
}
