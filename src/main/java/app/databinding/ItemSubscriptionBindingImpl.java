/*
 * Restyles a subscription card from a selected flag, changing the card background, the text color
 * of three views and which of two buttons is visible, while two strings become the texts of two
 * views. Each setter records one dirty bit under the lock and requests a rebind; executeBindings
 * snapshots the bits and rewrites only the view groups whose mask matches. All six views are found
 * through layout tags, and the constructor ends with invalidateAll so the first pass writes every
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uy.com.adinet.adinettv.R;

/**
 * Binds the selected flag, title and subtitle of a subscription card onto the button views it
 * inherits, plus its own card and name text.
 */
public final class ItemSubscriptionBindingImpl extends ItemSubscriptionBinding  {

    /**
     * Bits: 0x1 selected, 0x2 title, 0x4 subtitle, 0x8 full invalidation.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Id 3 goes to setSelected, 15 to setTitle and 113 to setSubtitle; other ids return false.
     * setSelected takes a primitive, so null for id 3 throws NullPointerException while unboxing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (15 == variableId) {
            setTitle((String) variable);
        }
        else if (113 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setSelected(boolean Selected) {
        this.selected = Selected;
        // Setting the bit under the lock pairs with the snapshot in executeBindings, so the change
        // is not lost to a concurrent pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers registered on this binding that the value for id 3
        // changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public final void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    public ItemSubscriptionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, null));
    }

    /**
     * Slot 0 is the card, 1 the inherited text view, 2 and 4 the inherited buttons, 3 the name
     * text and 5 the inherited image button.
     */
    private ItemSubscriptionBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageButton) bindings[5], (AppCompatButton) bindings[4],
                (AppCompatButton) bindings[2], (AppCompatTextView) bindings[1]);
        this.closeButton.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameText = (AppCompatTextView) bindings[3];
        this.nameText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwriting rather than ORing is enough, since 0x8 alone meets every mask in
                // executeBindings.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear together so bits set by a setter during this pass stay for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        String title = this.title;
        String subtitle = this.subtitle;
        // 0x9 is selected or full invalidation. Example: only setTitle called gives 0x2, so no
        // colors are resolved and only the nameText text is written (0x2 & 0xa).
        long selectedDirty = dirtyFlags & 0x9L;
        int colorTernarytoBackgroundSecondaryTranslucenttoColorPrimaryLight = 0;
        int colorTernarytoColorTextPrimarytoColorPrimaryDark = 0;
        int visibilitySelectedIf4Else0 = 0;
        int colorTernarytoColorTextPrimarytoColorPrimaryDark2 = 0;
        int visibilitySelectedIf0Else4 = 0;
        int colorTernarytoColorTextPrimarytoColorPrimaryDark3 = 0;

        // Colors are resolved through getColorFromResource with each target view, so they come
        // from that view's context.
        if (selectedDirty != 0) {
                if (selectedDirty != 0) {
                        dirtyFlags |= selected ? 43680L : 21840L;
                }

                // read selected ? @color/colorPrimaryLight : @color/backgroundSecondaryTranslucent
                colorTernarytoBackgroundSecondaryTranslucenttoColorPrimaryLight = getColorFromResource(cardView, selected ? R.color.colorPrimaryLight : R.color.backgroundSecondaryTranslucent);
                // read selected ? @color/colorPrimaryDark : @color/colorTextPrimary
                colorTernarytoColorTextPrimarytoColorPrimaryDark = selected ? getColorFromResource(titleView, R.color.colorPrimaryDark) : getColorFromResource(titleView, R.color.colorTextPrimary);
                // read selected ? View.INVISIBLE : View.VISIBLE
                visibilitySelectedIf4Else0 = selected ? View.INVISIBLE : View.VISIBLE;
                // read selected ? View.VISIBLE : View.INVISIBLE
                visibilitySelectedIf0Else4 = selected ? View.VISIBLE : View.INVISIBLE;
                // read selected ? @color/colorPrimaryDark : @color/colorTextPrimary
                colorTernarytoColorTextPrimarytoColorPrimaryDark2 = selected ? getColorFromResource(nameText, R.color.colorPrimaryDark) : getColorFromResource(nameText, R.color.colorTextPrimary);
                // read selected ? @color/colorPrimaryDark : @color/colorTextPrimary
                colorTernarytoColorTextPrimarytoColorPrimaryDark3 = selected ? getColorFromResource(cancelButton, R.color.colorPrimaryDark) : getColorFromResource(cancelButton, R.color.colorTextPrimary);
        }
        // One mask covers all six style writes, so a selection change restyles the whole card
        // together; INVISIBLE keeps the hidden button's layout space.
        if ((dirtyFlags & 0x9L) != 0) {
            this.closeButton.setVisibility(visibilitySelectedIf4Else0);
            this.saveButton.setVisibility(visibilitySelectedIf0Else4);
            this.cancelButton.setTextColor(colorTernarytoColorTextPrimarytoColorPrimaryDark3);
            this.cardView.setCardBackgroundColor(colorTernarytoBackgroundSecondaryTranslucenttoColorPrimaryLight);
            this.nameText.setTextColor(colorTernarytoColorTextPrimarytoColorPrimaryDark2);
            this.titleView.setTextColor(colorTernarytoColorTextPrimarytoColorPrimaryDark);
        }
        // 0xa is title or full invalidation; the title string goes to nameText.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, title);
        }
        // 0xc is subtitle or full invalidation; the subtitle string goes to titleView, not to
        // nameText.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
    }
}
