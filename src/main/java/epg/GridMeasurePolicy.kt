/*
 * Measures and places only the grid items that intersect the scrolled viewport. Each pass rebuilds
 * the cached measurements and scroll bounds only when slot positions, layout direction or maximum
 * size differ from the cached ones. It then reads both scroll offsets, filters the provider's
 * slots against the viewport, converts each slot to on-screen bounds, and measures each visible
 * item at exactly that size. Items fixed on an axis ignore the scroll offset on that axis.
 */
package epg

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.round
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class GridMeasurePolicy(
    val state: ScrollOffsetState,
    val itemProvider: GridBoxItemProvider,
    val contentPadding: Rect,
    val scope: CoroutineScope,
    val boundsState: MutableState<ItemMeasurements?>,
) : (LazyLayoutMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(scope: LazyLayoutMeasureScope, constraints: Constraints): MeasureResult {
        val maxSize = Size(
            width = constraints.maxWidth.toFloat(),
            height = constraints.maxHeight.toFloat()
        )

        var measurements = boundsState.value
        val layoutDirection = scope.layoutDirection
        // Positions are compared as maps, so an equal but newly built map does not trigger a
        // rebuild.
        if (measurements == null ||
            measurements.positions != itemProvider.positions ||
            measurements.layoutDirection != layoutDirection ||
            measurements.size != maxSize
        ) {
            measurements = ItemMeasurements(itemProvider.positions, layoutDirection, maxSize)
            // Example: padded content 1000 wide under a maximum width of 400 gives a right bound
            // of 600; narrower content gives 0.
            val contentSize = paddedContentSize(itemProvider, contentPadding)
            // How far the content can be scrolled on each axis
            val scrollBounds = Rect(
                left = 0f,
                top = 0f,
                right = (contentSize.width - maxSize.width).coerceAtLeast(0f),
                bottom = (contentSize.height - maxSize.height).coerceAtLeast(0f),
            )
            state.update(measurements, scrollBounds, coroutineScope = this.scope)
        }
        boundsState.value = measurements

        // Animatable values are backed by snapshot state, so reading them here makes the layout
        // remeasure whenever either offset changes.
        val xOffset = state.xAnimatable.value
        val yOffset = state.yAnimatable.value

        val xOffsetWithPadding = xOffset - contentPadding.left
        val yOffsetWithPadding = yOffset - contentPadding.top

        // Viewport in content coordinates: with xOffset 120 and a left padding of 16, it spans
        // from 104 to 104 plus the maximum width.
        val viewPort = Rect(
            left = xOffsetWithPadding,
            top = yOffsetWithPadding,
            right = xOffset - contentPadding.left + maxSize.width,
            bottom = yOffset - contentPadding.top + maxSize.height,
        )

        // Comparisons are strict, so an item whose edge only touches a viewport edge is skipped.
        val visibleItems = itemProvider.positions
            .filter { (_, item) ->
                // Fixed on both axes: always visible
                if (item.fixedY && item.fixedX) {
                    true
                } else {
                    val width = item.width.resolve(viewPort.width)
                    val height = item.height.resolve(viewPort.height)

                    // Fixed horizontally: only the vertical range matters
                    if (item.fixedX) {
                        item.y + height > viewPort.top && item.y < viewPort.bottom
                    } else if (item.fixedY) {
                        // Fixed vertically: only the horizontal range matters
                        item.x + width > viewPort.left && item.x < viewPort.right
                    } else {
                        item.x + width > viewPort.left && item.x < viewPort.right
                                && item.y + height > viewPort.top && item.y < viewPort.bottom
                    }
                }
            }
            .mapValues { (_, item) ->
                val alignedXOffset = if (item.fixedX) null else xOffset

                val alignedYOffset = if (item.fixedY) null else yOffset

                // Screen position subtracts the scroll offset on non-fixed axes and adds padding:
                // an item at x=300 with xOffset 120 and left padding 16 lands at 196. Sizes
                // resolve against the viewport minus padding.
                Rect(
                    left = item.x - (alignedXOffset ?: 0f) + contentPadding.left,
                    top = item.y - (alignedYOffset ?: 0f) + contentPadding.top,
                    right = item.width.resolve(
                        viewPort.width - contentPadding.left - contentPadding.right
                    ) + (item.x - (alignedXOffset ?: 0f) + contentPadding.left),
                    bottom = item.height.resolve(
                        viewPort.height - contentPadding.top - contentPadding.bottom
                    ) + (item.y - (alignedYOffset ?: 0f) + contentPadding.top),
                )
            }

        // toInt truncates fractional bounds, so a 99.7-wide item is measured at 99 px; each index
        // may yield several placeables, all placed at the same offset.
        val placeables = visibleItems.map { (index, bounds) ->
            scope.measure(
                index,
                Constraints.fixed(
                    width = bounds.width.toInt(),
                    height = bounds.height.toInt()
                )
            ) to bounds.topLeft
        }

        val layoutSize = paddedContentSize(itemProvider, contentPadding)
        // The layout never exceeds the padded content size, so small content yields a smaller
        // layout than the constraints allow.
        return scope.layout(
            width = minOf(layoutSize.width.toInt(), constraints.maxWidth),
            height = minOf(layoutSize.height.toInt(), constraints.maxHeight),
        ) {
            placeables.forEach { (itemPlaceables, offset) ->
                itemPlaceables.forEach { it.place(offset.round()) }
            }
        }
    }
}
