package theme

import androidx.compose.ui.unit.sp

/** Text sizes of the activation screens; largeSize doubles as the line height of wrapped texts. */
object TextSizes {
    val smallSize = 12.sp
    val bodySize = 14.sp
    val mediumSize = 16.sp
    val titleSize = 18.sp
    val largeSize = 20.sp
}
