/*
 * Abstract binding shell: the constructor receives four views, while item, expanded and visible
 * stay null until the subclass setters fill them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.navigation.ContentScreen;

/**
 * The content actions menu (content_actions_menu): three layouts and the add icon. The subclass
 * stores each variable, marks it dirty and requests a rebind.
 */
public abstract class ContentActionsMenuBinding extends ViewDataBinding {
    public final ConstraintLayout firstLayout;

    public final AppCompatImageView addIcon;

    public final ConstraintLayout secondLayout;

    public final ConstraintLayout thirdLayout;

    /**
     * Null until setItem runs.
     */
    @Nullable
    public ContentScreen item;

    /**
     * Boxed, so it may hold null besides true and false.
     */
    @Nullable
    public Boolean expanded;

    @Nullable
    public Boolean visible;

    /**
     * The three ConstraintLayout arguments share a type, so their order alone decides which field
     * each one fills.
     */
    public ContentActionsMenuBinding(Object bindingComponent, View root, ConstraintLayout firstLayout,
            AppCompatImageView addIcon, ConstraintLayout secondLayout, ConstraintLayout thirdLayout) {
        // Zero observed local fields, so no observable field change triggers a rebind, and changes
        // arrive through the setters instead.
        super(bindingComponent, root, 0);
        this.firstLayout = firstLayout;
        this.addIcon = addIcon;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    public abstract void setItem(@Nullable ContentScreen item);

    public abstract void setExpanded(@Nullable Boolean expanded);

    public abstract void setVisible(@Nullable Boolean visible);
}
