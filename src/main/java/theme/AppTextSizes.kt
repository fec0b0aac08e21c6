package theme

import androidx.compose.ui.unit.sp

/** Text sizes of the shared components: body text and button labels. */
object AppTextSizes {
    val bodySize = 14.sp
    val large = 16.sp
}
