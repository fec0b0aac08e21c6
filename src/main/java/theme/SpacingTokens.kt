package theme

import androidx.compose.ui.unit.dp

/** Fixed sizes: borders, field and button heights, and the rows and logo cells of the TV guides. */
object SpacingTokens {
    val spacing1 = 1.dp
    val borderWidth = 1.dp
    val spacing = 200.dp
    val fieldHeight = 48.dp
    val buttonHeight = 48.dp
    val rowHeight = 64.dp
    val logoCellWidth = 96.dp
    val logoWidth = 64.dp
    val logoHeight = 40.dp
    val closeColumnWidth = 48.dp
}
