/*
 * Binds a collection card to a content item, showing only the item's fantasy name. The public
 * constructor maps the view tree into a seven-slot array using viewIds, passes the frame and two
 * image views to the superclass, clears the binding tags on the root and name views, and calls
 * invalidateAll to schedule the first pass. setContent stores the item, sets bit 1 and requests a
 * rebind. executeBindings copies and clears the flags under the lock and rewrites the name
 * whenever bit 1 or bit 2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uy.com.adinet.adinettv.R;
import uy.com.tordevel.cds.models.CdsContent;

public final class ItemCollectionRecyclerBinding extends CdsItemBinding
{
    public static final SparseIntArray viewIds;
    public final AppCompatTextView fantasyNameView;
    /**
     * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll resets the
     * flags to 2.
     */
    public long dirtyFlags = -1L;

    private static Object[] bindings(final DataBindingComponent bindingComponent, final View root) {
        // Seven slots: indices 0 and 1 hold the root and the name view read below, and indices 2
        // to 6 come from viewIds. There are no included layouts.
        return ViewDataBinding.mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts)null, ItemCollectionRecyclerBinding.viewIds);
    }
    
    public ItemCollectionRecyclerBinding(final View view, final DataBindingComponent component) {
        this(component, view, bindings(component, view));
    }
    
    private ItemCollectionRecyclerBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // By viewIds, slot 4 is the blur container, slot 5 the blur view and slot 3 the image
        // view.
        super(component, view, (FrameLayout)bindings[4], (AppCompatImageView)bindings[5], (AppCompatImageView)bindings[3]);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        final AppCompatTextView fantasyNameView = (AppCompatTextView)bindings[1];
        (this.fantasyNameView = fantasyNameView).setTag((Object)null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void setContent(final CdsContent content) {
        this.content = content;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CdsContent content = this.content;
        final long n = dirtyFlags & 0x3L;
        // Null content gives a null name, so the text view is cleared rather than skipped.
        final String fantasyName = n != 0L && content != null ? content.getFantasyName() : null;
        if (n != 0L) {
            TextViewBindingAdapter.setText(this.fantasyNameView, fantasyName);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidate bit. executeBindings tests 0x3, so this redraws the
            // name just as a content change does.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Variable id 11 is the content, the same id setContent reports; other ids return false.
        if (11 == n) {
            this.setContent((CdsContent)o);
            return true;
        }
        return false;
    }
    
    static {
        (viewIds = new SparseIntArray()).put(R.id.cardImage, 2);
        ItemCollectionRecyclerBinding.viewIds.put(R.id.imageview, 3);
        ItemCollectionRecyclerBinding.viewIds.put(R.id.blurContainer, 4);
        ItemCollectionRecyclerBinding.viewIds.put(R.id.blurView, 5);
        ItemCollectionRecyclerBinding.viewIds.put(R.id.overlay, 6);
    }
}
