package theme

import androidx.compose.ui.unit.dp

/** Corner radius of the form fields. */
object ShapeTokens {
    val cornerRadius = 8.dp
}
