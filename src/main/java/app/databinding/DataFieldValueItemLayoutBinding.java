/*
 * Binds a title, a subtitle and an active flag onto a row of two text views inside a container.
 * Each setter stores its value, sets one bit in dirtyFlags under the object's lock, notifies its
 * property id and asks for a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. Bit 0x8 stands for a full refresh set by invalidateAll, so
 * every mask below includes it.
 */
package app.databinding;

public final class DataFieldValueItemLayoutBinding extends app.databinding.ViewBaseBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-refresh bit 0x8.
     */
    public long dirtyFlags = -1L;

    public DataFieldValueItemLayoutBinding(android.view.View rootView, androidx.databinding.DataBindingComponent bindingComponent) {
        // Asks mapBindings for four slots with no includes and no id table, so only tagged views
        // are collected: slot 0 the root layout, 1 and 2 the texts, 3 the container.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, null, null));
    }

    private DataFieldValueItemLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (android.view.View) bindings[3]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.container.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 25, 100 and 26 match the ones each setter passes to notifyPropertyChanged; any other
        // id returns false so the caller knows nothing was set.
        if (25 == variableId) {
            setTitle((String) variable);
        } else if (100 == variableId) {
            setActive((Boolean) variable);
        } else if (26 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void setActive(Boolean Active) {
        this.active = Active;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter running meanwhile marks its bit
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        java.lang.Boolean active = this.active;
        java.lang.String subtitle = this.subtitle;
        int containerVisibility = 0;

        // 0xa is the active bit 0x2 plus full refresh; safeUnbox turns a null Boolean into false,
        // so setActive(null) hides the container with GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean isActive = androidx.databinding.ViewDataBinding.safeUnbox(active);
            containerVisibility = isActive ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // 0x9 is the title bit 0x1 or full refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        // 0xc is the subtitle bit 0x4 or full refresh 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.container.setVisibility(containerVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, since 0x8 alone already makes every mask in
            // executeBindings match.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no observed field ever marks this binding dirty.
        return false;
    }

    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
}
