/*
 * Binding for a single button item that routes its clicks back through itself. The constructor
 * wraps this ClickHandler in an IdClickListener, and executeBindings attaches that listener to the
 * button. On a click, onClick reads the item variable and, when it is set, opens the password
 * section from it through showSection. setItem sets dirty bit 1, while executeBindings acts only
 * on bit 2, which invalidateAll sets.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.IdClickListener;
import app.callback.ClickHandler;
import app.catalog.UiExtensionsKt;
import app.settings.MyAccountCallbacks;
import uy.com.adinet.adinettv.R;
import uy.com.tordevel.veratv.ui.settings.fragments.myaccount.MyAccountFragment;

public final class PasswordButtonBinding extends ButtonItemBinding implements ClickHandler {
    /**
     * Starts at -1 (all bits) and is replaced with 2 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final IdClickListener clickListener;
    public PasswordButtonBinding(View root, final DataBindingComponent bindingComponent) {
        // Two slots: 0 is the ConstraintLayout and 1 is the button. No id map is passed, so both
        // are found by binding tag.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private PasswordButtonBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1]);
        button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so it exists when the first
        // executeBindings attaches it.
        clickListener = new IdClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void onClick(int i) {
        // The item is read at click time, so a later setItem still takes effect. A null item makes
        // the click do nothing, and a non-null item must be a MyAccountFragment for the cast to
        // succeed.
        MyAccountCallbacks myAccountListener = this.item;
        if (myAccountListener != null) {
            UiExtensionsKt.showSection((MyAccountFragment)myAccountListener, R.id.action_settingsFragment_to_myAccountDataPasswordFragment);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int i, Object obj) {
        // Only BR id 28 (item) is accepted, and every other id returns false.
        if (28 != i) {
            return false;
        }
        setItem((MyAccountCallbacks) obj);
        return true;
    }
    @Override
    public void setItem(MyAccountCallbacks myAccountListener) {
        this.item = myAccountListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 2 comes only from invalidateAll, so the listener is attached on a full refresh and
        // not on each setItem.
        if ((j & 2) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
    }
}
