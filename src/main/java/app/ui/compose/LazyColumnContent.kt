/*
 * Feeds a list of EpgLine entries into a LazyColumn: an instance is passed where a LazyListScope
 * builder is expected, and invoking it registers one lazy item per entry. Each item's drawing is
 * handed to a new ListItemContent, built from the same list, colors, selection state, context and
 * GuideViewModel, and called with the item scope and index.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.player2.GuideViewModel
import app.player2.ItemKeyFn
import epg2.EpgLine

class LazyColumnContent(
    private val items: List<EpgLine>,
    private val evenColor: Color,
    private val oddColor: Color,
    private val selectedKey: State<String?>,
    private val context: Context,
    private val onClick: GuideViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) = with(lazyListScope) {
        // With key null, items are tracked by position, so reordering the list does not move
        // per-item state with its entry.
        items(
            count = items.size,
            key = null,
            contentType = ItemKeyFn(items, 2),
            itemContent = { index -> ListItemContent(
                items = items,
                evenColor = evenColor,
                oddColor = oddColor,
                selectedKey = selectedKey,
                context = context,
                onClick = onClick,
            )(this, index) }
        )
    }
}
