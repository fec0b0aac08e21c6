/*
 * A single stateless entry point: wrap builds the colour scheme again on each composition and
 * renders content inside MaterialTheme.
 */
package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import theme.AppTypography
import theme.ColorPalette

/** The app's Compose theme: its dark palette and typography around a screen's content. */
object AppTheme {
    @JvmStatic
    @Composable
    fun wrap(content: @Composable () -> Any?) {
        // Colours not listed keep darkColorScheme's defaults, and content's return value is
        // ignored.
        MaterialTheme(
            colorScheme = darkColorScheme(
                primary = ColorPalette.primary,
                onPrimary = ColorPalette.onPrimary,
                background = ColorPalette.background,
                surface = ColorPalette.surface,
                outline = ColorPalette.outline,
            ),
            typography = AppTypography.typography,
        ) { content() }
    }
}
