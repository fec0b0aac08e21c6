/*
 * Holds a MinaBoxState for the guide grid and scrolls it horizontally to an item index through a
 * GuidePopupPositionProvider.
 */
package epg

import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import eu.wewox.minabox.MinaBoxState

class GridLayoutState(
    val initialOffset: (GridLayoutState) -> Offset,
) {
    /**
     * dimensions and indexMapper must both be assigned before layoutInfo or animateToItem is used,
     * or lateinit access throws.
     */
    internal lateinit var dimensions: ProgramGuidePxDimensions
    val gridState = MinaBoxState { initialOffset(this@GridLayoutState) }
    lateinit var indexMapper: GuideOffsets
    /**
     * A new provider is built on each read, so it always reflects the current dimensions and
     * indexMapper.
     */
    val layoutInfo: GuidePopupPositionProvider
        get() = GuidePopupPositionProvider(gridState.positionProvider, dimensions, indexMapper)

    internal suspend fun animateToItem(item: Int) {
        val start = layoutInfo.horizontalOffset(Alignment.Start, item)
        // The vertical offset stays where it is; before any bounds exist it falls back to 0.
        val top = gridState.translate?.y ?: 0f
        gridState.animateTo(start, top)
    }
}
