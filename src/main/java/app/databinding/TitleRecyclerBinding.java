/*
 * Binds a row with a title area, a button and an image to three nullable Boolean flags. The public
 * constructor lets mapBindings resolve six views by index. The private constructor hands them to
 * the superclass, clears tags and calls invalidateAll. setShowSecond, setShowFirst and
 * setShowThird store their flag, set bits 0x2, 0x4 and 0x10, notify observers and schedule a
 * rebind. executeBindings then sets the button, the title area and the image VISIBLE or GONE.
 * setVariable accepts five ids, and three of them reach setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.rows.RowsListener;
import uy.com.adinet.adinettv.R;

public final class TitleRecyclerBinding extends ButtonRecyclerBinding {

    public static final  SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // layout_title and recycler are paired with indexes 4 and 5.
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }


    /**
     * The title area whose visibility follows showFirst.
     */
    public final ConstraintLayout mboundView1;

    /**
     * Starts with every bit set, so the instance reads as pending until invalidateAll narrows the
     * value to 0x20.
     */
    public long mDirtyFlags = -1;

    public TitleRecyclerBinding(View root, DataBindingComponent bindingComponent) {
        // 6 is the highest index used, 5, plus one; no includes are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                null, sViewsWithIds));
    }

    private TitleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // Index 3 becomes the button, 5 the recycler and 2 the image.
        super(bindingComponent, root, (Button) mapBindings[3],
                (RecyclerView) mapBindings[5], (ImageView) mapBindings[2]);
        final ConstraintLayout layoutTitle = (ConstraintLayout) mapBindings[4];

        super.button.setTag(null);
        final RelativeLayout mboundView0 = (RelativeLayout) mapBindings[0];
        mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) mapBindings[1];
        this.mboundView1.setTag(null);
        super.image.setTag(null);
        // Tags the root with this binding after the child tags are cleared; invalidateAll then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showSecond = super.mShowSecond;
        java.lang.Boolean                   showFirst = super.mShowFirst;
        java.lang.Boolean showThird = super.mShowThird;

        boolean showSecondJavaLangBooleanFalse = false;
        int showSecond1 = 0;
        boolean showFirstJavaLangBooleanFalse = false;
        int showFirst1 = 0;
        boolean showThirdJavaLangBooleanFalse = false;
        int showThirdViewVISIBLEViewGONE = 0;
        // Each mask combines a setter bit with the invalidate-all bit 0x20: 0x22 for showSecond,
        // 0x24 for showFirst and 0x30 for showThird.
        if ((dirtyFlags & 0x22L) != 0) {
            // Null unboxes to false, so !false picks GONE and an unset showSecond hides the
            // button.
            showSecondJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(showSecond);
            if((dirtyFlags & 0x22L) != 0) {
                if(showSecondJavaLangBooleanFalse) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read !showSecond ? View.GONE : View.VISIBLE
                showSecond1 = !showSecondJavaLangBooleanFalse ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // showFirst uses the direct form: true gives VISIBLE, and false or null gives GONE. This
        // is the same result the negated form gives for the other two flags.
        if ((dirtyFlags & 0x24L) != 0) {
            showFirstJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(showFirst);
            if((dirtyFlags & 0x24L) != 0) {
                if(showFirstJavaLangBooleanFalse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read showFirst ? View.VISIBLE : View.GONE
                showFirst1 = showFirstJavaLangBooleanFalse ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            showThirdJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(showThird);
            if((dirtyFlags & 0x30L) != 0) {
                if(showThirdJavaLangBooleanFalse) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read !showThird ? View.GONE : View.VISIBLE
                showThirdViewVISIBLEViewGONE = !showThirdJavaLangBooleanFalse ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Example: setShowThird(true) sets 0x10. 0x10 & 0x30 is nonzero, so only the image is set
        // VISIBLE. 0x10 & 0x22 and 0x10 & 0x24 are zero, so the button and title area keep their
        // state.
        if ((dirtyFlags & 0x22L) != 0) {
            this.button.setVisibility(showSecond1);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView1.setVisibility(showFirst1);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.image.setVisibility(showThirdViewVISIBLEViewGONE);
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
                // 0x20 is covered by all three masks, so a full refresh reapplies every visibility
                // from the current flag values and treats unset flags as false.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 86, 80 and 99 reach setters. Ids 28 and 113 are cast and reported as set, and any
        // other id returns false. A value of the wrong type throws ClassCastException on its cast.
        if (28 == variableId) {
            RowsListener listener = (RowsListener) variable;
        }
        else if (86 == variableId) {
            setShowSecond((java.lang.Boolean) variable);
        }
        else if (80 == variableId) {
            setShowFirst((java.lang.Boolean) variable);
        }
        else if (113 == variableId) {
            java.lang.String title = (java.lang.String) variable;
        }
        else if (99 == variableId) {
            setShowThird((java.lang.Boolean) variable);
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
    public void setShowSecond(@Nullable java.lang.Boolean ShowSecond) {
        super.mShowSecond = ShowSecond;
        synchronized(this) {
            // Bit 0x2 is what the 0x22 mask in executeBindings picks up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setShowFirst(@Nullable java.lang.Boolean ShowFirst) {
        super.mShowFirst = ShowFirst;
        synchronized(this) {
            // Bit 0x4 is picked up by the 0x24 mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setShowThird(@Nullable java.lang.Boolean ShowThird) {
        super.mShowThird = ShowThird;
        synchronized(this) {
            // Bit 0x10, not 0x8, is used here and is matched by the 0x30 mask.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
}
