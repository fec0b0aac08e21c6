/*
 * Drives the visibility of a list screen's title, subtitle, action button, progress bar and list
 * from three booleans. The setters store into the base class's showLoading, showList and
 * showButton fields, set one dirty bit each and request a rebind. executeBindings clears the bits
 * and recomputes only the visibilities whose inputs changed, with 0x8 as the full-refresh bit from
 * invalidateAll.
 */
package app.databinding;

public final class FragmentSubscriptionsBinding extends app.databinding.ContentListBinding {

    public long dirtyFlags = -1L;

    public FragmentSubscriptionsBinding(android.view.View rootView, androidx.databinding.DataBindingComponent bindingComponent) {
        // Six slots, no includes or id table: 0 the root, 1 the list, 2 the title, 3 the subtitle,
        // 4 the action button, 5 the progress bar.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 6, null, null));
    }

    private FragmentSubscriptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3],
                (android.widget.ProgressBar) bindings[5],
                (androidx.recyclerview.widget.RecyclerView) bindings[1],
                (androidx.appcompat.widget.AppCompatButton) bindings[4]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.listView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 50, 18 and 22 are the same ones the matching setters notify.
        if (50 == variableId) {
            setShowButton((Boolean) variable);
        } else if (18 == variableId) {
            setLoading((Boolean) variable);
        } else if (22 == variableId) {
            setShowList((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setShowButton(boolean ShowButton) {
        // setShowButton writes showLoading and bit 0x1, so it drives the progress bar and hides
        // the title, button and list.
        this.showLoading = ShowButton;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final void setLoading(boolean Loading) {
        // setLoading writes showList and bit 0x2, which feeds the title and list visibilities.
        this.showList = Loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void setShowList(boolean ShowList) {
        // setShowList writes showButton and bit 0x4, which feeds the button, subtitle and list
        // visibilities.
        this.showButton = ShowList;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean showLoading = this.showLoading;
        boolean showList = this.showList;
        boolean showButton = this.showButton;
        int titleVisibility = 0;
        int buttonVisibility = 0;
        int progressVisibility = 0;
        int listVisibility = 0;

        // 0xb covers bits 0x1, 0x2 and 0x8: the two inputs of the title rule plus full refresh.
        if ((dirtyFlags & 0xbL) != 0) {
            // title only shows while showList is set and nothing is loading
            titleVisibility = (showList && !showLoading) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0xd covers 0x1, 0x4 and 0x8; with showButton true and showLoading false the button
        // shows, and setting showLoading hides it again.
        if ((dirtyFlags & 0xdL) != 0) {
            buttonVisibility = (showButton && !showLoading) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            progressVisibility = showLoading ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0xf is every bit, since the list depends on all three values. After invalidateAll with
        // all three false, title, button, subtitle and progress are GONE and only the list is
        // VISIBLE.
        if ((dirtyFlags & 0xfL) != 0) {
            // the list hides as soon as any of the three states is set
            listVisibility = (showLoading || showList || showButton) ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0xbL) != 0) {
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The subtitle takes the button's visibility rather than having its own.
            this.subtitleView.setVisibility(buttonVisibility);
            this.actionButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.listView.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
