package epg

import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/** Sizes and aligned offsets of the guide grid's items, by item index. */
interface PositionProvider {
    fun getItemMainSize(item: Int): Float
    fun getItemSize(item: Int): Size
    fun getItemOffset(
        item: Int,
        alignment: Alignment,
        horizontalPadding: Float,
        verticalPadding: Float,
        endPadding: Float,
        bottomPadding: Float,
        defaultX: Float,
        defaultY: Float,
    ): Offset
}
