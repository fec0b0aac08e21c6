/*
 * Drives a banner card's loading state. setLoading stores a nullable Boolean in the inherited
 * mVisible, marks bit 0x1 dirty and asks for a rebind. executeBindings later reads that value and
 * switches the two buttons against the progress bar. Dirty bits are read and cleared under the
 * object's lock, so a setter racing with a rebind either lands in the current pass or leaves its
 * bit for the next one. invalidateAll seeds bit 0x4, which the 0x5 mask also matches, so a full
 * refresh applies the visibility even if setLoading was never called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import uy.com.adinet.adinettv.R;

public final class BannerBinding extends CardBannerBinding {

    /**
     * Pairs each of three view ids with a fixed index.
     */
    public static final  SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerImage, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.bannerSubtitle, 6);
    }

    /**
     * Pending-change bits: 0x1 is set by setLoading and 0x4 by invalidateAll; zero means there is
     * nothing to apply.
     */
    public long mDirtyFlags;

    public BannerBinding(Object bindingComponent, View root, AppCompatImageView image, TextView text, AppCompatButton primaryButton, AppCompatButton secondaryButton, ConstraintLayout layout, ProgressBar progress) {
        super(bindingComponent, root, image, text, primaryButton, secondaryButton, layout, progress);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = super.mVisible;

        boolean visibleJavaLangBooleanFalse = false;
        int visibleViewVISIBLEViewGONE = 0;
        int primaryButtonAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        if ((dirtyFlags & 0x5L) != 0) {



                // safeUnbox turns a null value into false, so an unset value shows the buttons and
                // hides the progress bar.
                visibleJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x5L) != 0) {
                if(visibleJavaLangBooleanFalse) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8L;
                }
            }


                // read visible ? View.VISIBLE : View.GONE
                visibleViewVISIBLEViewGONE = visibleJavaLangBooleanFalse ? android.view.View.VISIBLE : android.view.View.GONE;
                // read visible ? 4 : View.VISIBLE
                primaryButtonAndroidVisibilityVISIBLEAndroidVisibilityGONE = visibleJavaLangBooleanFalse ? 4 : android.view.View.VISIBLE;
        }
        // While the value is true, both buttons become 4 (View.INVISIBLE) and keep their space
        // while the progress bar shows. When it is false or null, the buttons are VISIBLE and the
        // progress bar is GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            this.primaryButton.setVisibility(primaryButtonAndroidVisibilityVISIBLEAndroidVisibilityGONE);
            this.secondaryButton.setVisibility(primaryButtonAndroidVisibilityVISIBLEAndroidVisibilityGONE);
            this.progress.setVisibility(visibleViewVISIBLEViewGONE);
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
                // Only bit 0x4 is set, and it satisfies the 0x5 check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 50 reaches a setter. Id 5 is cast to Boolean and reported as set, and any other
        // id returns false. A non-Boolean value for either id throws ClassCastException.
        if (50 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            java.lang.Boolean value = (java.lang.Boolean) variable;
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
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        // The value is stored before the dirty bit is set so the scheduled rebind reads the new
        // value; notifyPropertyChanged(50) then informs observers of property 50.
        super.mVisible = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
}
