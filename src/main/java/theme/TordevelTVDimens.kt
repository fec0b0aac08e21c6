package theme

import androidx.compose.ui.unit.dp

/** Sizes of the events guide: its list's top padding and the spacing of its rows. */
object TordevelTVDimens {
    val spacing = 16.dp
    val listTopPadding = 48.dp
    val verticalSpacing = 8.dp
}
