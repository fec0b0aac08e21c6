/*
 * Binds a zapping screen: a loading flag drives the progress bar's visibility, and an included
 * app-bar binding is kept in step. Variable id 81 stores mLoading directly inside setVariable,
 * while id 95 is accepted and dropped. invalidateAll, lifecycle owners and pending-binding checks
 * are forwarded to the app-bar binding, and its change events mark a bit here. executeBindings
 * applies the loading flag before running the app bar's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import uy.com.adinet.adinettv.R;

public final class ZappingBinding extends ProgressContainerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at slot 0 includes the app bar at slot 2, and the view pager and
        // player are id-only views at slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_appbar_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_appbar_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zappingViewPager, 3);
        sViewsWithIds.put(R.id.player, 4);
    }

    /**
     * Bits: 0x1 app bar changed, 0x2 loading, 0x8 full rebind.
     */
    public long mDirtyFlags;

    /**
     * Takes the views directly rather than through mapBindings and does not call invalidateAll, so
     * the flags stay zero until a variable is set or invalidateAll runs.
     */
    public ZappingBinding(Object bindingComponent, View root, AppBarBinding appBarToolbar, ProgressBar progressBar) {
        super(bindingComponent, root, appBarToolbar, progressBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        this.appBarToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBarToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (81 == variableId) {
            this.mLoading = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(81);
            super.requestRebind();
        }
        else if (95 == variableId) {
            // accepted but not bound in this layout
            Boolean discardLoadingIndicator = (Boolean) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.appBarToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarToolbar((AppBarBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that all properties of the included binding changed
    private boolean onChangeAppBarToolbar(AppBarBinding AppBarToolbar, int fieldId) {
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

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean loading = mLoading;
        int loadingAndroidXDatabindingViewsGONEAndroidXDatabindingViewsVISIBLE = View.VISIBLE;

        // The 0xa mask means loading or full rebind; an app-bar change (0x1) alone leaves the
        // progress bar untouched and only reruns the app bar below. A null loading value unboxes
        // to false and gives GONE.
        if((dirtyFlags & 0xaL) != 0) {
            boolean loadingValue = ViewDataBinding.safeUnbox(loading);
            dirtyFlags |= loadingValue ? 0x20L : 0x10L;
            if (!loadingValue) {
                loadingAndroidXDatabindingViewsGONEAndroidXDatabindingViewsVISIBLE = View.GONE;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.progressBar.setVisibility(loadingAndroidXDatabindingViewsGONEAndroidXDatabindingViewsVISIBLE);
        }
        // Runs the included app bar's pending bindings after this binding's own, on every pass.
        executeBindingsOn(appBarToolbar);
    }
}
