/*
 * Holds only final view references and three plain variable fields. It tracks no dirty state, so
 * setters, rebinds and executeBindings are all left to a concrete subclass. The 0 passed up means
 * no observable local fields are watched.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a subscription card (item_subscription) with close, save and cancel buttons plus a title view; the variables are
 * selected, subtitle and title.
 */
public abstract class ItemSubscriptionBinding extends ViewDataBinding {
    public final AppCompatImageButton closeButton;
    public final AppCompatButton cancelButton;
    public final AppCompatButton saveButton;
    public final AppCompatTextView titleView;
    public boolean selected;
    public String subtitle;
    public String title;

    /**
     * The first button argument becomes saveButton and the second cancelButton, the reverse of the
     * field declaration order.
     */
    public ItemSubscriptionBinding(Object obj, View view, AppCompatImageButton appCompatImageButton, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatTextView appCompatTextView) {
        super(obj, view, 0);
        this.closeButton = appCompatImageButton;
        this.saveButton = appCompatButton;
        this.cancelButton = appCompatButton2;
        this.titleView = appCompatTextView;
    }

    public abstract void setSelected(boolean z);

    public abstract void setSubtitle(String str);

    public abstract void setTitle(String str);
}
