package theme

import androidx.compose.ui.unit.sp

/** Text size of the form fields, their labels and menu entries. */
object TypographyTokens {
    val fontSize = 14.sp
}
