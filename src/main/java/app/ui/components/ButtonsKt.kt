/*
 * Provides two full-width, fixed-height Compose buttons that share one rounded shape. The filled
 * button turns inactive while loading and hands its inner content to FilledButtonContent. The
 * outlined button shows a primary-coloured border and a plain text label.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppShapes
import theme.ColorPalette
import theme.SpacingTokens

/**
 * Built once at top level and reused by both buttons, so changing the corner radius changes both.
 */
val shape = RoundedCornerShape(AppShapes.buttonCornerRadius)

@Composable
fun filledButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    // False when either flag blocks input, so enabled=true with loading=true still gives false and
    // clicks are ignored during loading.
    val active = enabled && !loading

    // Disabled colours are the normal pair at half alpha, so an inactive or loading button looks
    // faded in the same hue.
    val colors = ButtonDefaults.buttonColors(
        containerColor = ColorPalette.primary,
        contentColor = ColorPalette.onPrimary,
        disabledContainerColor = ColorPalette.primary.copy(alpha = 0.5f),
        disabledContentColor = ColorPalette.onPrimary.copy(alpha = 0.5f),
    )

    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(SpacingTokens.buttonHeight),
        enabled = active,
        shape = shape,
        colors = colors
    ) {
        // Both the loading flag and the label are passed, so what appears inside can change with
        // the loading state.
        with(FilledButtonContent(
            loading = loading,
            label = text
        )) { invoke() }
    }
}

@Composable
fun outlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
) {
    // The border uses the same primary colour as the content.
    val borderStroke = BorderStroke(SpacingTokens.borderWidth, ColorPalette.primary)
    val colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = ColorPalette.primary
        )

    // The enabled argument is ignored: the button is always enabled.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(SpacingTokens.buttonHeight),
        enabled = true,
        shape = shape,
        colors = colors,
        border = borderStroke
    ) {
        // The label has no style of its own, so it takes the button's content colour.
        Text(text = text)
    }
}
