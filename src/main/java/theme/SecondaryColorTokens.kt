package theme

import androidx.compose.ui.graphics.Color

/** Colours of the TV guides: backgrounds, programme cells, time line, tabs and the live indicator. */
object SecondaryColorTokens {
    val background = Color(0xFF07181D)
    val secondaryBackground = Color(0xFF132A32)
    val programCellBackground = Color(0xFF243A41)
    val timelineText = Color(0xFFB0BEC5)
    val tabUnselected = Color(0xFF8A9BA1)
    val indicator = Color(0xFF00E1D2)
}
