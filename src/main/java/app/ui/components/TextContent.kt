/*
 * Draws a string in one of several styles, chosen by an integer kind. Kinds 0 and 1 share colour,
 * size and font family. Kind 1 adds bold weight and single-line truncation. Kind 2 sets the text
 * in a padded, coloured cell. Any other kind falls back to a default single-line Text.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import epg.epgPadding
import theme.AppDimens
import theme.AppTextSizes
import theme.AppTypography
import theme.ColorPalette
import theme.SecondaryColorTokens
import uy.com.adinet.adinettv.R

/**
 * Holds the style selector and text, and renders them as a composable through the invoke operator.
 */
class TextContent(
        val kind: Int,
        val text : String
    ) {

    @Composable
    operator fun invoke() {
        // Only 0, 1 and 2 have their own branches, and every other value, negatives included,
        // reaches the else branch.
        when(kind) {
            // Dropdown field text
            0 -> {
                Text(
                    text = text,
                    color = ColorPalette.textColor,
                    fontSize = AppTextSizes.bodySize,
                    fontFamily = AppTypography.manropeFamily,
                )
            }
            // Top app bar title
            1 -> {
                // With maxLines 1 and Ellipsis, a long title is cut with a trailing ellipsis
                // instead of wrapping.
                Text(
                    text = text,
                    color = ColorPalette.textColor,
                    fontSize = AppTextSizes.bodySize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.manropeFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // EPG time line cell
            2 -> {
                // The background comes after epgPadding in the chain and before the horizontal
                // padding, so the cellPadding inset lies inside the coloured area.
                val backgroundModifier = Modifier
                    .epgPadding()
                    .background(color = colorResource(R.color.cellBackground))
                    .padding(horizontal = AppDimens.cellPadding)
                Box(
                    modifier = backgroundModifier,
                    contentAlignment = Alignment.CenterStart
                ) {
                    // This start padding adds to the Box's horizontal padding, so the text sits
                    // two cellPadding widths from the left edge but only one from the right.
                    Text(
                        text = text,
                        modifier = Modifier.padding(start = AppDimens.cellPadding),
                        color = SecondaryColorTokens.timelineText
                    )
                }
            }
            // Time tab label
            else -> {
                // Only the line limit and ellipsis are set here, so colour, size and font come
                // from the surrounding defaults.
                Text(
                    text = text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

}
