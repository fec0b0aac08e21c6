/*
 * Binds a content card: the content supplies two text strings, the title string picks the
 * thumbnail loaded into the image view, and a click handler is attached to the card view. The
 * constructor maps the views of the inflated layout, clears their tags, registers itself on the
 * root and schedules a full first bind. Each setter sets one dirty bit and requests a rebind, and
 * executeBindings updates only the views whose own bit, or the full rebind bit, is set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.catalog.ContentViewUtils;
import uy.com.tordevel.cds.models.CdsContent;

public final class LayoutContentHolderBinding extends CardBaseBinding {

    public final View cardView;

    public LayoutContentHolderBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects five views from the root into an array by slot, and the private
        // constructor then unpacks that array by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private LayoutContentHolderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 4 and 2 go to the superclass, which holds the image and the two text views;
        // slot 0 is the root ConstraintLayout and slot 3 is the card view.
        super(bindingComponent, root, (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            );
        // The binding tags are not needed once the views have been mapped, so each view's tag is
        // reset to null.
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.cardView = (View) bindings[3];
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view so that it can be looked up again from the view.
        setRootTag(root);
        // The field initializer has already run at this point, so this replaces the all-ones start
        // value with bit 0x8 and schedules the first full bind.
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setContent((CdsContent) variable);
        }
        else if (12 == variableId) {
            setTitle((String) variable);
        }
        else if (47 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setContent(CdsContent Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void setClickHandler(View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CdsContent content = this.content;
        String title = this.title;
        View.OnClickListener clickHandler = this.clickHandler;
        String contentShortDescriptionOrDefault = null;
        String contentFantasyName = null;

        // Mask 0x9 covers content and full rebind. With a null content both strings stay null, and
        // the text views are given null text.
        if ((dirtyFlags & 0x9L) != 0) {

                if (content != null) {
                    // read content.getShortDescriptionOrDefault()
                    contentShortDescriptionOrDefault = content.getShortDescriptionOrDefault();
                    // read content.getFantasyName()
                    contentFantasyName = content.getFantasyName();
                }
        }
        // Mask 0xa covers title and full rebind, and loadThumbnail receives the title string
        // rather than the content. Example: setTitle alone gives flags 0x2, so only the thumbnail
        // is reloaded, while the text and the listener are left as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            ContentViewUtils.loadThumbnail(this.imageView, title);
        }
        // A null handler is passed on unchanged and replaces any earlier listener on the card
        // view.
        if ((dirtyFlags & 0xcL) != 0) {
            this.cardView.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, contentShortDescriptionOrDefault);
            TextViewBindingAdapter.setText(this.subtitleView, contentFantasyName);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty bits: 0x1 content, 0x2 title, 0x4 click handler, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
