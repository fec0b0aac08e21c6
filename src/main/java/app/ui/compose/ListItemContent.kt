/*
 * Draws one row of the channel guide for a given index. It picks a striped background, makes the
 * logo background brighter when the row's channel is the selected one, and stacks a ChannelRow
 * above a black divider. Reading selectedKey.value during composition makes the row recompose when
 * the selection changes.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.player2.GuideViewModel
import app.player2.ItemClickLambda
import epg2.EpgLine

class ListItemContent(
    private val items: List<EpgLine>,
    private val evenColor: Color,
    private val oddColor: Color,
    private val selectedKey: State<String?>,
    private val context: Context,
    private val onClick: GuideViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within items; LazyColumnContent passes items.size as the count, so
        // indices run from 0 to size - 1.
        val item = items[index]
        // Alternating stripes: rows 0 and 2 get evenColor, and row 1 gets oddColor.
        val backgroundColor = if (index % 2 == 0) evenColor else oddColor
        // Full white marks the selected channel, and every other row gets white at 75% alpha.
        val contentColor =
            if (item.channelId == selectedKey.value) Color.White else
                Color.White.copy(alpha = 0.75f)

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // remember keyed on onClick and item keeps the same click handler across
            // recompositions until either of them changes.
            ChannelRow(
                epgLine = item,
                logoBackground = contentColor,
                rowBackground = backgroundColor,
                context = context,
                onChannelClick = remember(onClick, item) { ItemClickLambda(3, onClick, item) }
            )
            HorizontalDivider(color = Color.Black)
        }
    }
}
