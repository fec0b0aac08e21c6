package epg

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import eu.wewox.minabox.MinaBox

@Composable
fun ProgramGuide(
    modifier: Modifier,
    programGuideState: ProgramGuideState,
    insets: DpInsets,
    padding: PaddingValues = PaddingValues(0.dp),
    content: TabBuilder.() -> Unit
) {
    val density = LocalDensity.current
    // Insets are rounded to whole pixels once per composition, so the guide and programGuideState
    // work with the same rounded values.
    val pxDimensions = ProgramGuidePxDimensions(
        with(density) { insets.timelineHourWidth.roundToPx() },
        with(density) { insets.timelineHeight.roundToPx() },
        with(density) { insets.channelWidth.roundToPx() },
        with(density) { insets.channelHeight.roundToPx() },
        with(density) { insets.currentTimeWidth.roundToPx() },
    )

    // The builder is rebuilt on every composition, so the optional rows and the guide always
    // reflect the latest content lambda.
    val tabBuilder = TabBuilder().apply(content)

    // These are written on every composition, so the state always holds the current insets and row
    // counts.
    programGuideState.dimensions = pxDimensions
    // Each offset is the item count of one leading item set, or 0 when that set is absent.
    programGuideState.indexMapper = GuideOffsets(
        tabRowOffset = tabBuilder.first?.count ?: 0,
        stickyRowOffset = tabBuilder.second?.count ?: 0,
        headerContentOffset = tabBuilder.third?.count ?: 0,
    )

    // The grid is the MinaBox library's; GridContentBlock registers the builder's five item sets
    // in it.
    MinaBox(
        modifier = modifier,
        state = programGuideState.gridState,
        contentPadding = padding,
    ) {
        GridContentBlock(tabBuilder, pxDimensions)(this)
    }
}
