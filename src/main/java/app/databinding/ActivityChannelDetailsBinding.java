/*
 * Binds the channel details screen by passing work to its child bindings. A static table maps
 * layout slots to two included child layouts and six plain views. A dirty bit mask records what
 * changed: invalidateAll and the change callbacks set bits, and hasPendingBindings reads them
 * together with the children's own state. executeBindings clears the mask and then runs each child
 * binding. The lifecycle owner set here is passed to both children so they observe with the same
 * owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import uy.com.adinet.adinettv.R;

public final class ActivityChannelDetailsBinding extends ChannelDetailsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIds;

    static {
        // Ten binding slots. The toolbar include sits inside the view at slot 0 and fills slot 3.
        // The cover include sits inside the view at slot 1 and fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"},
                        new int[] {3}, new int[] {R.layout.layout_toolbar});
        sIncludes.setIncludes(1, new String[] {"layout_cover_channel"},
                new int[] {2}, new int[] {R.layout.layout_cover_channel});
        // Plain views are found by id rather than by tag, and each gets a fixed slot from 4 to 9.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.main_container, 4);
        viewIds.put(R.id.appBarLayout, 5);
        viewIds.put(R.id.ctlLayout, 6);
        viewIds.put(R.id.contentsTab, 7);
        viewIds.put(R.id.contentsViewPager, 8);
        viewIds.put(R.id.container_mini_controller, 9);

    }

    /**
     * Bit mask of pending work: 0x1 means the toolbar binding changed, 0x2 means the cover binding
     * changed, and 0x10 means a full rebind. Zero means nothing is pending.
     */
    public long dirtyFlags;

    public ActivityChannelDetailsBinding(Object _bindingComponent, View _root, AppBarLayout appBarLayout,
                                 ViewStubProxy miniControllerStub, LayoutToolbarBinding toolbarBinding,
                                 TabLayout contentsTab, ViewPager contentsViewPager, ChannelCardBinding coverChannelBinding) {
        super(_bindingComponent, _root, appBarLayout, miniControllerStub, toolbarBinding, contentsTab, contentsViewPager, coverChannelBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops earlier bits, since a full rebind covers
                // them.
                dirtyFlags = 0x10L;
        }
        // Children keep their own dirty state, so they must be invalidated separately to be
        // redrawn.
        this.containerToolbar.invalidateAll();
        this.controls.invalidateAll();
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here too, so this returns true even when
        // the own mask is zero.
        if (containerToolbar.hasPendingBindings()) {
            return true;
        }
        if (controls.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (87 == variableId || 37 == variableId) {
            // accepted but not bound in this layout
            ((Boolean) variable).booleanValue();
        }
        else {
            // Ids 87 and 37 return true although nothing is stored. Any other id returns false, so
            // the caller can tell the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner, so their observers follow the same lifecycle as this
        // binding.
        this.containerToolbar.setLifecycleOwner(lifecycleOwner);
        this.controls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding and 1 is the cover binding. Any other id is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeCoverChannelBinding((ChannelCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(LayoutToolbarBinding ToolbarBinding, int fieldId) {
        // Only field id 0 sets bit 0x1. Other field ids return false and leave the mask alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCoverChannelBinding(ChannelCardBinding CoverChannelBinding, int fieldId) {
        // Same rule as the toolbar handler, but it sets bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change that arrives while they
            // bind marks new bits instead of being wiped.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(containerToolbar);
        executeBindingsOn(controls);
        // The mini controller stub has a binding only after it has been inflated. Before that
        // there is nothing to run.
        if (miniControllerStub.getBinding() != null) {
            executeBindingsOn(miniControllerStub.getBinding());
        }
    }
}
