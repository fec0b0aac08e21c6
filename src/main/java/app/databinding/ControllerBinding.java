/*
 * Base for a layout with header, body and footer sections and an add icon. It holds a
 * ContentScreen item and expanded and visible flags, whose setters a subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.navigation.ContentScreen;

public abstract class ControllerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatImageView addIcon;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final ConstraintLayout footerLayout;

    public ContentScreen item;
    /**
     * These flags are boxed, so they may hold null as well as true or false.
     */
    public Boolean expanded;
    public Boolean visible;
    public ControllerBinding(Object _bindingComponent, @NonNull View _root,
        @NonNull ConstraintLayout headerLayout
        , @NonNull AppCompatImageView addIcon
        , @NonNull ConstraintLayout bodyLayout
        , @NonNull ConstraintLayout footerLayout
        ) {
        // Passes zero observable fields, so no change listeners are registered.
        super(_bindingComponent, _root, 0);
        this.headerLayout = headerLayout;
        this.addIcon = addIcon;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
    }
    public abstract void setItem(@Nullable ContentScreen item);
    public abstract void setExpanded(@Nullable Boolean expanded);
    public abstract void setVisible(@Nullable Boolean visible);
}
