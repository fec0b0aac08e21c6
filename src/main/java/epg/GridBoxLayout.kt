/*
 * Composes a clipped, draggable lazy layout whose items come from a GridBoxScope builder. On each
 * composition the content padding is turned into pixel edges, the content lambda is run to collect
 * items, and those items are wrapped in a GridBoxItemProvider. The provider, scroll state, padding
 * and a shared holder for the measured size then go into a remembered GridMeasurePolicy. Drags go
 * to dragGestureHandler, which reads the latest alignment through a State. paddedContentSize adds
 * all four padding edges to the provider's content size.
 */
package epg

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection

@Composable
fun GridBox(
    modifier: Modifier,
    state: ScrollOffsetState,
    contentPadding: PaddingValues,
    gridAlignment: GridAlignment?,
    content: GridBoxScope.() -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val direction = LocalLayoutDirection.current
    val density = LocalDensity.current
    // Left and right paddings are resolved with the layout direction, so start and end padding
    // swap sides in right-to-left layouts.
    val padding = with(density) {
        Rect(
            contentPadding.calculateLeftPadding(direction).toPx(),
            contentPadding.calculateTopPadding().toPx(),
            contentPadding.calculateRightPadding(direction).toPx(),
            contentPadding.calculateBottomPadding().toPx(),
        )
    }
    val scope = GridBoxScope().apply(content)
    val itemProvider = GridBoxItemProvider(scope.items)
    // The pointer-input block is keyed on Unit and never restarts, so it reads the newest
    // alignment through this State.
    val alignmentState = rememberUpdatedState(gridAlignment)
    val measureState = remember { mutableStateOf<Size?>(null) }

    LazyLayout(
        itemProvider = itemProvider,
        modifier = modifier
            .clipToBounds()
            .pointerInput(Unit) { dragGestureHandler(state, alignmentState) },
        measurePolicy = remember(state, itemProvider, padding, coroutineScope) {
            GridMeasurePolicy(
                state,
                itemProvider,
                padding,
                coroutineScope,
                measureState,
            )
        },
    )
}

// Content size of the grid including the padding on all sides
fun paddedContentSize(itemProvider: GridBoxItemProvider, padding: Rect): Size {
    // Example: a 100x50 content with left 8, top 4, right 8 and bottom 4 padding gives a size of
    // 116x58.
    val contentSize = itemProvider.contentSize
    return Size(
        padding.right + (padding.left + contentSize.width),
        padding.bottom + (padding.top + contentSize.height),
    )
}
