/*
 * Renders a filled button's inner content: a centred label, preceded by a small progress spinner
 * and a gap while loading is true. It is written as a RowScope extension operator, so a button's
 * content slot can invoke it directly.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppDimens
import theme.AppTextSizes
import theme.AppTypography
import theme.ColorPalette

internal class FilledButtonContent(
    private val loading: Boolean,
    private val label: String,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The nested Row centres its children whatever arrangement the enclosing scope uses.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spinner uses colorTwo at half alpha and an 18 dp size, so it stays small beside
            // the large label; when loading is false, only the text is shown and no spacer is
            // added.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = ColorPalette.colorTwo.copy(alpha = 0.5f),
                    strokeWidth = 2.dp,
                )
                Spacer(Modifier.width(AppDimens.spacingXs))
            }
            Text(
                text = label,
                fontSize = AppTextSizes.large,
                fontFamily = AppTypography.manropeFamily,
            )
        }
    }
}
