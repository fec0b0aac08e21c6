/*
 * Animates a lazy list so the entry whose channelId matches the current selection scrolls into
 * view, offset down from the top; it does nothing when no entry matches.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import epg2.EpgLine
import theme.SpacingTokens

suspend fun scrollToSelectedItem(
    items: List<EpgLine>,
    listState: LazyListState,
    density: Density,
    selectedKey: State<String?>
) {
        // Встановлюємо на якому ми зараз каналі
        val selectedValue = selectedKey.value
        // indexOfFirst gives -1 when nothing matches, and takeIf turns that into null, so the
        // function returns early.
        val selectedIndex: Int = items
            .indexOfFirst { it.channelId == selectedValue }
            .takeIf { it >= 0 } ?: return

        val viewportHeightPx =
            with(density) { SpacingTokens.spacing.toPx() }

        // A negative offset leaves the item below the top by half the spacing; for example, 200 px
        // gives an offset of -100.
        listState.animateScrollToItem(
            index = selectedIndex,
            scrollOffset = -(viewportHeightPx / 2).toInt()
        )

}
