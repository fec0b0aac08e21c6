/*
 * Binds a holder layout with an image and three text views for title, caption and description. The
 * constructor maps five slots, clears the binding tags on the root and the three text views, and
 * forces a full pass. Each setter stores its string, sets its own bit and requests a rebind.
 * executeBindings then rewrites only the text views whose own bit or the invalidate bit 0x8 is
 * set, and hides the title view when StringUtils.isEmpty reports the title empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import uy.com.adinet.adinettv.R;

public final class HolderProviderLayoutBinding extends AbstractImageTextBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Only the image is found by id; slots 1 to 3 are located through their binding tags.
        viewIdMap.put(R.id.image, 4);
    }
    public final TextView captionView;
    public final TextView descriptionView;
    public final TextView titleView;

    public HolderProviderLayoutBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots and no included layouts, hence null for the includes.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private HolderProviderLayoutBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[4]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.captionView = (TextView) bindings[2];
        this.captionView.setTag(null);
        this.descriptionView = (TextView) bindings[3];
        this.descriptionView.setTag(null);
        this.setRootTag(root);
        // 0x8 lies inside all three masks (0xa, 0x9, 0xc), so every text view is written on the
        // first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 113 routes to caption, 46 to title and 15 to description; unknown ids return false. A
        // non-String value fails the cast, while null passes through.
        if (113 == variableId) {
            setCaption((String) variable);
        }
        else if (46 == variableId) {
            setTitle((String) variable);
        }
        else if (15 == variableId) {
            setDescription((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCaption(@Nullable String Caption) {
        this.mCaption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public final void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public final void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            // Bit 0x4 marks the description, and only the 0xc mask reads it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during the pass is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String caption = mCaption;
        String title = mTitle;
        boolean titleEmpty = false;
        String description = mDescription;
        int titleViewVisibility = 0;

        // Example: setTitle with a value StringUtils.isEmpty accepts leaves 0x2; 0x2 & 0xa hits,
        // titleEmpty is true and the title view becomes GONE, so it also gives up its layout
        // space, while caption (0x9) and description (0xc) are skipped.
        if ((dirtyFlags & 0xaL) != 0) {

                // read StringUtils.isEmpty(title)
                titleEmpty = app.util.StringUtils.isEmpty(title);
            if((dirtyFlags & 0xaL) != 0) {
                    if (titleEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
                // read StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE
            titleViewVisibility = ((titleEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleViewVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.captionView, caption);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): caption
        flag 1 (0x2L): title
    flag mapping end*/
}
