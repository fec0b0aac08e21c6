package epg

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

/**
 * Content of the program guide: fills the [TabBuilder] with the guide start,
 * the program cells, the channel column, the timeline and the two single items.
 *
 * @param timeSlots The time slot positions; the first one is the start of the guide.
 * @param programs The [Program] objects shown as cells.
 * @param channels The channels shown in the channel column.
 * @param currentTime The current time, used to mark the program on air.
 * @param modifier The [Modifier] applied to each program cell.
 * @param state The [GridLayoutState] that holds the position of the cells.
 * @param onProgramClick The callback that will be called when a program is clicked.
 * @param scrollOffset The horizontal scroll position.
 * @param listState The [GuideDimensions] with the width of the channel column.
 * @param onChannelClick The callback passed to the channel cells.
 * @param timeWidth The width used by the timeline.
 * @param playheadPosition The position of the date item.
 * @param onDateSelected The callback called when a new date is selected.
 * @param selectedDate The currently selected date.
 * @param showNowLine Whether to show the "Now" line.
 */
internal class ProgramGuideContent(
    private val timeSlots: List<Float>,
    private val programs: List<Program>,
    private val channels: List<Any?>,
    private val currentTime: Float,
    private val modifier: Modifier,
    private val state: GridLayoutState,
    private val onProgramClick: (Boolean, Program) -> Unit,
    private val scrollOffset: State<Float>,
    private val listState: GuideDimensions,
    private val onChannelClick: (Any?) -> Unit,
    private val timeWidth: Float,
    private val playheadPosition: Float,
    private val onDateSelected: (Any?) -> Unit,
    private val selectedDate: String?,
    private val showNowLine: Boolean
) : (TabBuilder) -> Unit {

    /**
     * Every call replaces all five item sets on the builder.
     */
    override fun invoke(itemsProvider: TabBuilder) {
        // The first slot is the guide start; an empty timeSlots throws NoSuchElementException.
        itemsProvider.padding = timeSlots.first()

        // Program cells
        val programContent: @Composable (Program, Int) -> Unit = { program, index ->
            // On air: the current time lies within the program, which may wrap past its end
            val isLive = if (program.start <= program.end) {
                // end is exclusive: with start 10 and end 12, time 12 is no longer live.
                currentTime >= program.start && currentTime < program.end
            } else {
                // Wrapped program: with start 22 and end 2, times 23 and 1 are live but 12 is not.
                currentTime >= program.start || currentTime < program.end
            }
            val scrollX = scrollOffset.value
            val channelWidthPx = with(LocalDensity.current) { listState.channelWidth.toPx() }
            // Start padding that keeps the title visible while the cell slides under the channel column
            val cellX = state.gridState.positionProvider.getOffset(index, Alignment.TopStart, 0f, 0f, 0f, 0f, 0f, 0f).x
            val cellEnd = (program.end - program.start) * state.dimensions.timelineHourWidth + cellX
            val hiddenWidth = channelWidthPx + scrollX - cellX
            val startPadding = if (hiddenWidth < 0f || scrollX > cellEnd) 0f else hiddenWidth
            val cellModifier = modifier.then(
                Modifier.padding(start = with(LocalDensity.current) { startPadding.toDp() })
            )
            val onClick = remember(onProgramClick) {
                { selected: Boolean, item: Program -> onProgramClick(selected, item) }
            }
            ProgramCell(program, isLive, cellModifier, false, onClick)
        }
        // All programs share one null content type.
        val programContentType: (Program) -> Any? = { null }
        // Cells are built by list index, which the content also uses to read the cell position.
        // Start padding example: channel column 100 px, scroll 300, cell at 250 gives 150 px
        // hidden, so 150 px of padding. A cell starting right of the column, or scrolled past its
        // end, gets none.
        itemsProvider.first = GridItemData(
            programs.size,
            { index -> programLayoutInfo(programs[index]) },
            null,
            { index -> programContentType(programs[index]) },
            { index -> programContent(programs[index], index) }
        )

        // Channel column
        itemsProvider.third = GridItemData(
            channels.size,
            channelLayoutInfo,
            null,
            { null },
            { index -> ChannelCell(channels[index], onChannelClick) }
        )

        // Timeline
        itemsProvider.fourth = GridItemData(
            timeSlots.size,
            TimelineLayoutInfo(timeSlots, timeWidth),
            null,
            { null },
            { index -> TimelineCell(timeSlots, index, currentTime, timeWidth) }
        )

        // The date selector is a single item laid out at playheadPosition under dateItemKey.
        itemsProvider.second = GridItemData(
            1,
            { SingleItemLayout(playheadPosition) },
            { dateItemKey() },
            { null },
            { DateSelector(onDateSelected, selectedDate) }
        )

        // The now line is always added as an item; showNowLine only controls what it draws.
        itemsProvider.fifth = GridItemData(
            1,
            { overlayLayoutInfo() },
            { overlayItemKey() },
            { null },
            { NowLine(showNowLine) }
        )
    }
}
