/*
 * Draws the current-time marker as a transparent Surface sized by the caller's modifier, with
 * MacroPatternProvider.timeLine as its content.
 */
package epg

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun EPGCurrentTimeLine(
    modifier: Modifier,
    label: String
) {
    Surface(
        modifier = modifier,
        content = MacroPatternProvider.timeLine,
        color = Color.Transparent
    )
}
