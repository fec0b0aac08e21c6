package theme

import androidx.compose.ui.unit.dp

/** Corner radii of cards, buttons, banners and bottom sheets. */
object AppShapes {
    val radiusSmall = 4.dp
    val radiusMedium = 2.dp
    val radiusLarge = 24.dp
    val cornerRadius = 8.dp
    val cardCorner = 12.dp
    val buttonCornerRadius = 8.dp
}
