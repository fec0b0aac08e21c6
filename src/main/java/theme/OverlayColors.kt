package theme

import androidx.compose.ui.graphics.Color

/** Colours drawn over images. */
object OverlayColors {
    /** The dark end of the banner gradient, at the bottom of a banner. */
    val bannerGradient = Color(0xE607181D)
}
