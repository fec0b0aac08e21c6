/*
 * Binds a swipe-to-refresh screen with an included skeleton layout. The public constructor lets
 * mapBindings resolve the views and the include. The private constructor hands them to the
 * superclass, clears their tags, adopts the skeleton as a contained binding and calls
 * invalidateAll. Three setters store nullable Booleans in the superclass and set bits 0x1, 0x2 and
 * 0x4. executeBindings turns them into the container's visibility and the skeleton's header and
 * content flags, then runs the skeleton's pass immediately. Pending state, invalidation and the
 * lifecycle owner all pass on to the skeleton.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import uy.com.adinet.adinettv.R;

public final class SwipeSkeletonBinding extends SwipeRefreshBinding {

    public static final  ViewDataBinding.IncludedLayouts sIncludes;

    public static final  SparseIntArray sViewsWithIds;

    static {
        // The include layout_skeleton_data_view sits under view 1 and takes index 3 of the
        // five-slot array; main_recycler takes index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_skeleton_data_view"},
            new int[] {3},
            new int[] {R.layout.layout_skeleton_data_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_recycler, 4);
    }

    public final ToggleBinding skeletonBinding;

    /**
     * Starts at -1, with every bit set, so the instance counts as pending from construction until
     * invalidateAll in the constructor narrows the value to 0x8.
     */
    public long mDirtyFlags = -1;
    public SwipeSkeletonBinding(View root, DataBindingComponent bindingComponent) {
        // 5 is the size of the bound-view array and matches the indexes 0 to 4 used by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private SwipeSkeletonBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // Indexes 2, 4 and 0 of the array become container, recycler and swipeRefresh.
        super(bindingComponent, root, (ConstraintLayout) mapBindings[2],
                (RecyclerView) mapBindings[4], (SwipeRefreshLayout) mapBindings[0]);

        super.container.setTag(null);
        final LinearLayout mboundView1 = (LinearLayout) mapBindings[1];
        mboundView1.setTag(null);
        this.skeletonBinding = (ToggleBinding) mapBindings[3];
        setContainedBinding(this.skeletonBinding);
        super.swipeRefresh.setTag(null);
        setRootTag(root);
        // This call must come after skeletonBinding is assigned, because invalidateAll calls into
        // the skeleton.
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // hasMore is read from mLoadingVisible and isVisible from mRefreshing.
        java.lang.Boolean hasMore = super.mLoadingVisible;
        java.lang.Boolean isVisible = super.mRefreshing;
        java.lang.Boolean emptyState = super.mEmptyState;

        boolean emptyStateJavaLangBooleanFalse = false;
        int emptyStateViewVISIBLEViewGONE = 0;
        boolean hasMoreJavaLangBooleanFalse = false;
        boolean isVisibleJavaLangBooleanFalse = false;
        // Each mask pairs a setter bit with 0x8: 0x9 for loading, 0xa for refreshing and 0xc for
        // empty state. A full invalidate therefore refreshes all three.
        if ((dirtyFlags & 0x9L) != 0) {
            hasMoreJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(hasMore);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            isVisibleJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null emptyState unboxes to false, which hides the container with GONE; true shows
            // it.
            emptyStateJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(emptyState);
            if((dirtyFlags & 0xcL) != 0) {
                if(emptyStateJavaLangBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read emptyState ? View.VISIBLE : View.GONE
                emptyStateViewVISIBLEViewGONE = emptyStateJavaLangBooleanFalse ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            super.container.setVisibility(emptyStateViewVISIBLEViewGONE);
        }
        // Example: setLoadingVisible(null) sets 0x1, so only this branch runs and the skeleton
        // receives setShowHeader(false).
        if ((dirtyFlags & 0x9L) != 0) {
            this.skeletonBinding.setShowHeader(hasMoreJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.skeletonBinding.setShowContent(isVisibleJavaLangBooleanFalse);
        }
        // Runs the skeleton's pending bindings right away, so its header and content flags take
        // effect in this pass.
        executeBindingsOn(skeletonBinding);
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the skeleton counts as pending here.
        if (skeletonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The skeleton is invalidated as well, because bit 0x8 covers only this object's own
        // bindings.
        skeletonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 101, 71 and 74 go to their setters, which pass the same ids to
        // notifyPropertyChanged. Other ids return false, and a non-Boolean value throws
        // ClassCastException.
        if (101 == variableId) {
            setLoadingVisible((java.lang.Boolean) variable);
        }
        else if (71 == variableId) {
            setRefreshing((java.lang.Boolean) variable);
        }
        else if (74 == variableId) {
            setEmptyState((java.lang.Boolean) variable);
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
    public void setLoadingVisible(@Nullable java.lang.Boolean LoadingVisible) {
        super.mLoadingVisible = LoadingVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setRefreshing(@Nullable java.lang.Boolean Refreshing) {
        super.mRefreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setEmptyState(@Nullable java.lang.Boolean EmptyState) {
        super.mEmptyState = EmptyState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public  void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The skeleton shares the owner, so both follow the same lifecycle.
        skeletonBinding.setLifecycleOwner(lifecycleOwner);
    }
}
