/*
 * Defines the app's text styling: one font family built from five bundled font weights, and a
 * Material3 Typography that sets three of its styles to that family.
 */
package theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import uy.com.adinet.adinettv.R

object AppTypography {

    // Load your local .ttf fonts
    val manropeFamily = FontFamily(
        Font(R.font.manrope_light, FontWeight.Light),
        Font(R.font.manrope_regular, FontWeight.Normal),
        Font(R.font.manrope_medium, FontWeight.Medium),
        Font(R.font.manrope_bold, FontWeight.Bold),
        Font(R.font.manrope_extrabold, FontWeight.ExtraBold),
    )

    // Create a Material3 Typography object using these fonts
    val typography = Typography(
        headlineMedium = TextStyle(
            fontSize = 27.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = manropeFamily
        ),
        titleMedium = TextStyle(
            fontFamily = manropeFamily,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        ),
        bodyMedium = TextStyle(
            fontFamily = manropeFamily,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal
        ),
    )
}
