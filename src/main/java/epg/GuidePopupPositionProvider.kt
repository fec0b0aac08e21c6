/*
 * Positions guide popups horizontally: it turns an index within the guide's content into a grid
 * index and asks the delegated MinaBox provider for that item's offset. All other
 * MinaBoxPositionProvider calls go straight to the delegate.
 */
package epg

import androidx.compose.ui.Alignment
import eu.wewox.minabox.MinaBoxPositionProvider

class GuidePopupPositionProvider(
    val positionProvider: MinaBoxPositionProvider,
    val insets: ProgramGuidePxDimensions,
    val offsets: GuideOffsets,
) : GuidePositionProvider, MinaBoxPositionProvider by positionProvider {
    override fun horizontalOffset(horizontalAlignment: Alignment.Horizontal, indexOffset: Int): Float {
        // Leading item sets come first in the grid: with offsets 1, 1 and 3 and an indexOffset of
        // 2, the index is 7.
        val index = offsets.tabRowOffset + offsets.stickyRowOffset + offsets.headerContentOffset + indexOffset

        return getOffset(
            index,
            when (horizontalAlignment) {
                Alignment.Start -> {
                    Alignment.CenterStart
                }
                Alignment.CenterHorizontally -> {
                    Alignment.Center
                }
                Alignment.End -> {
                    Alignment.CenterEnd
                }
                else -> {
                    Alignment.Center
                }
            },
            insets.channelWidth.toFloat(),
            0f,
            0f,
            0f,
            0f,
            0f,
        ).x
    }
}
