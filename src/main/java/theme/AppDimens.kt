package theme

import androidx.compose.ui.unit.dp

/** Spacing scale of the Compose screens: numbered steps and the named spacings of sheets, cells and fields. */
object AppDimens {
    val spacing1 = 2.dp
    val spacing2 = 4.dp
    val spacing3 = 12.dp
    val spacing4 = 16.dp
    val spacing5 = 24.dp
    val spacing6 = 32.dp
    val spacing7 = 48.dp

    val spacingXxs = 4.dp
    val spacingXs = 8.dp
    val spacingSmall = 8.dp
    val spacingM = 24.dp
    val spacingMedium = 16.dp
    val spacingL = 16.dp
    val spacingLarge = 24.dp
    val spacingExtraLarge = 32.dp
    val spacingXxl = 32.dp

    val cellPadding = 4.dp
    val horizontalPadding = 16.dp
    val verticalPadding = 8.dp
    val topPadding = 8.dp
    val fieldPadding = 12.dp
    val fieldTrailingPadding = 40.dp
}
