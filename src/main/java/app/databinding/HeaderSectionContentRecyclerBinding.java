/*
 * Declares a section made of a root layout, an item list and an included header binding. Its
 * title, hasHeader and expanded variables are bound by a subclass through the abstract setters,
 * and the getters return the last stored values, which may be null.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderSectionContentRecyclerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ConstraintLayout rootLayout;

    public final RecyclerView itemList;

    public final SectionHeaderBinding headerBinding;

    public String mTitle;

    public Boolean mHasHeader;

    public Boolean mExpanded;

    static {
        DEFAULT_VALUE = 0;
    }

    public HeaderSectionContentRecyclerBinding(Object _bindingComponent, View _root,
        ConstraintLayout rootLayout, RecyclerView itemList, SectionHeaderBinding headerBinding) {
        // One local field is observed; SectionListFullBinding uses it for the included header.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.headerBinding = headerBinding;
    }

    public abstract void setTitle(String title);

    public abstract void setHasHeader(Boolean hasHeader);

    public abstract void setExpanded(Boolean expanded);

    public String getTitle() {
        return mTitle;
    }

    public Boolean getHasHeader() {
        return mHasHeader;
    }

    public Boolean getExpanded() {
        return mExpanded;
    }
}
