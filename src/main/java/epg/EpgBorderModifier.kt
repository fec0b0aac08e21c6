/*
 * Decorates a given modifier with a border in the stored color, 2 dp wide when highlighted and
 * negative otherwise.
 */
package epg

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class EpgBorderModifier(val borderColor: Color, val highlighted: Boolean) {
    /**
     * Called like a function, so the border is chained after whatever the caller's modifier
     * already holds.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // A negative width draws no border
        val width = if (highlighted) 2.dp else (-1).dp
        return modifier.border(width = width, color = borderColor)
    }
}
