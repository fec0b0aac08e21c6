/*
 * Binds an action row's title, subtitle and click handler to views in an inflated layout. The
 * public constructor maps the layout's tagged and id-carrying views into a six-slot array, wires
 * them to fields and forces a full first pass with invalidateAll. Each setter stores its value,
 * marks one dirty bit, notifies its property id and requests a rebind. executeBindings then
 * updates only the views whose own bit or the full-rebind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uy.com.adinet.adinettv.R;

public final class TextItemBinding extends ActionItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the main layout, and slot 5 is the image container, which the constructor
        // hands to the superclass as the icon.
        sViewsWithIds.put(R.id.mainLayout, 4);
        sViewsWithIds.put(R.id.imageContainer, 5);
    }

    /**
     * Bits: 0x1 click handler, 0x2 title, 0x4 subtitle, 0x8 full rebind. The all-ones start value
     * is replaced by 0x8 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;

    public TextItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[5]
            );
        // the main layout is only checked for its type
        LinearLayout mainLayout = (LinearLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 56, 54 and 112 match the ones each setter notifies; any other id returns false and
        // changes nothing, and a value of the wrong type throws ClassCastException.
        if (56 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (54 == variableId) {
            setTitle((String) variable);
        }
        else if (112 == variableId) {
            setSubtitle((String) variable);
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = mClickHandler;
        String title = mTitle;
        String subtitle = mSubtitle;

        // Each mask combines a field's bit with 0x8: title is 0xa, subtitle 0xc and click handler
        // 0x9, so setTitle alone (0x2) touches only titleText.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // The click handler is attached to the divider view in slot 3.
        if ((dirtyFlags & 0x9L) != 0) {
            this.divider.setOnClickListener(clickHandler);
        }
    }
}
