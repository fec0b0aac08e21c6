/*
 * Content view holder over an item binding that always reports a 2.0 aspect ratio.
 */
package app.ui.holders2;

import app.databinding.ItemContentRecyclerBinding;

public final class AspectRatioBinding extends ContentViewHolder {

    public final float aspectRatio;

    public AspectRatioBinding(ItemContentRecyclerBinding contentDetailsBinding) {
        super(contentDetailsBinding);
        // This value is set once here, and getAspectRatio returns it unchanged.
        this.aspectRatio = 2.0f;
    }

    @Override
    public final float getAspectRatio() {
        return this.aspectRatio;
    }
}
