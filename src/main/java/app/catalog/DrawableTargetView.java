/*
 * Glide target that puts a loaded drawable on a menu item as its icon or on a view as its
 * background.
 */
package app.catalog;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.request.transition.Transition;

public final class DrawableTargetView extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    public final int kind;
    public final Object target;

    public DrawableTargetView(Object target, int type) {
        super();
        this.kind = type;
        this.target = target;
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        // Kind 0 casts target to MenuItem and any other kind casts it to View, so a mismatched
        // pair throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((MenuItem) this.target).setIcon(drawable);
                return;
            default:
                ((View) this.target).setBackground(drawable);
                return;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Nothing to clear for either target kind.
    }
}
