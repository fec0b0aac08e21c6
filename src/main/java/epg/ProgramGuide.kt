package epg

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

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
        topInset = with(density) { insets.top.roundToPx() },
        bottomInset = with(density) { insets.bottom.roundToPx() },
        leftInset = with(density) { insets.left.roundToPx() },
        rightInset = with(density) { insets.right.roundToPx() },
        sidePadding = with(density) { insets.sidePadding.roundToPx() },
    )

    // The builder is rebuilt on every composition, so the optional rows and the guide always
    // reflect the latest content lambda.
    val tabBuilder = TabBuilder().apply(content)

    // Shared with the effect below across its runs
    val lastSeen = kotlin.jvm.internal.Ref.ObjectRef<Any?>()

    // remember keeps the alignment across recompositions; the effect writes it and GridBox reads
    // it.
    val gridAlignment = remember { mutableStateOf(GridAlignment.HORIZONTAL) }

    // These are written on every composition, so the state always holds the current insets and row
    // counts.
    programGuideState.pxInsets = pxDimensions
    // Each offset is the item count of one optional leading row, or 0 when that row is absent.
    programGuideState.offsets = GuideOffsets(
        tabRowOffset = tabBuilder.first?.count ?: 0,
        stickyRowOffset = tabBuilder.second?.count ?: 0,
        headerContentOffset = tabBuilder.third?.count ?: 0,
    )

    // Keyed on the state alone, so a new state restarts the effect but changed insets or content
    // do not.
    LaunchedEffect(
        key1 = programGuideState,
        block = ProgramGuideEffect(
            programGuideState = programGuideState,
            lastSeen = lastSeen,
            direction = gridAlignment,
        )
    )

    val direction by gridAlignment

    GridBox(
        modifier = modifier,
        state = programGuideState.gridState,
        contentPadding = padding,
        direction = direction
    ) {
        tabBuilder.first?.apply {
            Item(0, {
                content {
                    itemContent(0)
                }
            }, { key })
        }
        tabBuilder.second?.apply {
            Item(0, {
                content {
                    itemContent(0)
                }
            }, { key })
        }

        tabBuilder.third?.apply {
            Item(0, {
                content {
                    itemContent(0)
                }
            }, { key })
        }

        // With no guide builder, the grid holds only the optional leading rows.
        with(tabBuilder.guideBuilder ?: return@GridBox) {
            epg(pxDimensions = pxDimensions)
        }

    }
}
