/*
 * Answers size and offset queries for grid items looked up by index, returning zero sizes and
 * offsets for unknown indices. Offsets come from aligning the item within the container minus
 * padding. Each axis then uses the supplied default for resizable or movable items, and otherwise
 * the item's own position minus the alignment offset and leading padding.
 */
package epg

import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class ItemMeasurements(
    val items: Map<Int, GridBoxItem>,
    private val layoutDirection: LayoutDirection,
    private val containerSize: Size,
) : PositionProvider {
    override fun getItemMainSize(item: Int): Float = items[item]?.width?.resolve(0f) ?: 0f
    override fun getItemSize(item: Int): Size = items[item]?.let {
        Size(it.width.resolve(0f), it.height.resolve(0f))
    } ?: Size.Zero

    override fun getItemOffset(
        item: Int,
        alignment: Alignment,
        horizontalPadding: Float,
        verticalPadding: Float,
        endPadding: Float,
        bottomPadding: Float,
        defaultX: Float,
        defaultY: Float,
    ): Offset = items[item]?.let {
        val itemSize = IntSize(it.width.resolve(0f).toInt(), it.height.resolve(0f).toInt())
        // Both toInt calls truncate, and the available size goes negative if the padding exceeds
        // the container.
        val availableSize = IntSize(
            (containerSize.width - horizontalPadding - endPadding).toInt(),
            (containerSize.height - verticalPadding - bottomPadding).toInt(),
        )
        val offset = alignment.align(itemSize, availableSize, layoutDirection)
        // Example: x 100, Alignment.Center, item width 40 and available width 200 give offset.x
        // 80; with horizontalPadding 10, xAdjusted is 100 - 80 - 10 = 10.
        val xAdjusted =
            if (it.resizable) defaultX else it.x - offset.x - horizontalPadding
        val yAdjusted =
            if (it.movable) defaultY else it.y - offset.y - verticalPadding
        Offset(xAdjusted, yAdjusted)
    } ?: Offset.Zero
}
