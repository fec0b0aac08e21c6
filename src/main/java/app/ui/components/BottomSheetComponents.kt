/*
 * Supplies the app's modal bottom sheet: a Material3 sheet whose built-in drag handle is turned
 * off, with a custom handle drawn at the top of a padded column and the caller's content below it.
 * The shared shape and DragHandle are public members, so other code can reuse them.
 * ModalBottomSheet keeps its own sheet state and passes only the dismiss callback through to the
 * caller.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppDimens
import theme.AppShapes
import theme.ColorPalette

/**
 * Bottom sheet building blocks built on Material3 ModalBottomSheet primitives.
 */
object BottomSheetComponents {
    /**
     * Top corners use the large radius and bottom corners the small one, so the sheet is rounded
     * most where it rises from the screen edge.
     */
    val sheetShape: RoundedCornerShape = RoundedCornerShape(
        topStart = AppShapes.radiusLarge,
        topEnd = AppShapes.radiusLarge,
        bottomEnd = AppShapes.radiusSmall,
        bottomStart = AppShapes.radiusSmall,
    )


    /**
     * Draws a pill-shaped bar centred in a full-width strip of spacingM height, taking the place
     * of the default handle that ModalBottomSheet below sets to null.
     */
    @Composable
    fun DragHandle() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppDimens.spacingM),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .width(AppDimens.spacingXxl)
                    .height(AppDimens.spacingXxs)
                    .background(
                        color = ColorPalette.colorFour,
                        shape = RoundedCornerShape(AppShapes.radiusMedium),
                    ),
            )
        }
    }

    /**
     * Modal bottom sheet using M3 [ModalBottomSheet] with a shared internal padding.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ModalBottomSheet(
        onDismissRequest: () -> Unit,
        modifier: Modifier,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // With skipPartiallyExpanded set to true, the sheet opens straight to full height instead
        // of stopping at a half-expanded state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The full package name calls the Material3 composable rather than recursing into this
        // object's own function of the same name.
        androidx.compose.material3.ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            shape = sheetShape,
            containerColor = ColorPalette.colorThree,
            dragHandle = null,
        ) {
            // The caller's modifier sits after fillMaxWidth and before the padding, so the padding
            // is always applied inside whatever that modifier sets.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(modifier)
                    .padding(horizontal = AppDimens.spacingL)
                    .padding(top = AppDimens.spacingXs, bottom = AppDimens.spacingXxl),
                verticalArrangement = Arrangement.Top,
            ) {
                // The handle comes first, so it sits above the content inside the same padding.
                DragHandle()
                content()
            }
        }
    }
}
