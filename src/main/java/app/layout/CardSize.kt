package app.layout

import android.view.View
import app.catalog.UiUtils
import app.catalog.setSize
import uy.com.adinet.adinettv.R

/**
 * Sizes this card for a carousel that shows [itemsVisible] cards across the screen, with the
 * height from [aspectRatio] ("width:height"), and returns that (width, height).
 */
fun View.computeCardSize(itemsVisible: Float, aspectRatio: String): Pair<Int, Int> {
    val size = UiUtils.calculateImageSize(
        context, itemsVisible, aspectRatio, resources.getDimensionPixelSize(R.dimen.normal_spacing)
    )
    setSize(size.first, size.second)
    return Pair(size.first, size.second)
}
