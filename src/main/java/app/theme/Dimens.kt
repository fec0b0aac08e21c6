package app.theme

import androidx.compose.ui.unit.dp

/** Paddings of the player's TV guide rows. */
object Dimens {
    val rowPadding = 8.dp
    val indicatorPadding = 4.dp
}
