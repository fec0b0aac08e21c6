/*
 * Holds the app's fixed colours as ARGB constants and maps semantic roles onto them, so several
 * roles share one value.
 */
package theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
    val DEFAULT_INDEX = 0

    val colorOne = Color(0xFF0B232B)
    val colorTwo = Color(0xFF07181D)
    val colorThree = Color(0xFF132A32)
    val colorFour = Color(0xFF243A41)
    val colorTeal = Color(0xFF11464A)
    val colorFive = Color(0xFF00E1D2)
    val colorSix = Color(0xFF00A49C)
    val white = Color(0xFFFFFFFF)
    /**
     * The same white at 70% opacity, used for secondary text.
     */
    val disabledWhite = white.copy(alpha = 0.7f)
    val colorBack = Color(0xFF086765)

    /**
     * Roles alias the raw colours, so changing one raw value changes every role that points at it;
     * for example, colorFive drives highlight, accent and primary.
     */
    val background = colorOne
    val surface = colorThree
    val menuBackground = colorThree
    val outline = colorFour
    val separator = colorFour
    val highlight = colorFive
    val accent = colorFive
    val primary = colorFive
    val onPrimary = colorTwo
    val textPrimary = white
    val textColor = white
    val textSecondary = disabledWhite

}
