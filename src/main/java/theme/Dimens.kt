package theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the form fields and of the activation dialog texts. */
object Dimens {
    val fieldPadding = 12.dp
    val labelSpacing = 8.dp
    val iconSize = 24.dp
    val titleFontSize = 20.sp
    val titleLineHeight = 26.sp
    val buttonFontSize = 16.sp
}
