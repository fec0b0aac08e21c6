package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppDimens

/**
 * kind picks the behaviour: 0 decorates a text field's inner field, and any other value renders
 * content, which must then be non-null.
 */
internal class SlotLambda(
    private val kind: Int,
    private val content: (@Composable () -> Unit)?
) {

    /**
     * For kind 0, innerTextField must be a composable lambda, or the cast fails at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(innerTextField: Any) {
        when (kind) {
            // Decoration box of a text field; more end padding when there is trailing content
            0 -> {
                // Here content only signals trailing content, by widening the end padding.
                val innerModifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = AppDimens.fieldPadding,
                        end = if (content == null) AppDimens.fieldPadding else AppDimens.fieldTrailingPadding
                    )
                Box(
                    modifier = innerModifier,
                    contentAlignment = Alignment.CenterStart
                ) {
                    (innerTextField as @Composable () -> Unit)()
                }
            }
            // Single item content of the program guide; the index argument is ignored
            else -> {
                content!!()
            }
        }
    }

}
