package epg

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import epg2.EpgLine
import kotlin.math.floor
import kotlin.math.roundToInt

/** The program guide's state: the grid's scroll state and the guide's sizes and rows. */
typealias ProgramGuideState = GridLayoutState

/** The programme the guide shows as selected. */
sealed interface ProgramSelection

/** No programme is selected. */
object NoProgramSelected : ProgramSelection

/** "14:30 - 15:00" for a programme from hour 14.5 to hour 15 of the day. */
fun formatProgramTime(startTime: Float, endTime: Float): String {
    fun label(hour: Float): String {
        val minutes = (hour * 60).roundToInt()
        return "%02d:%02d".format(minutes / 60 % 24, minutes % 60)
    }
    return "${label(startTime)} - ${label(endTime)}"
}

/**
 * The TV guide of ChannelList: [ProgramGuide] filled by [ProgramGuideContent] with one row of
 * programme cells per channel, the channel column, the hourly timeline of [timeSlots] and the
 * current time at [currentTime]. One hour takes [hourWidthFraction] of the width right of the
 * channel column. The grid opens scrolled to the current hour and reports the taps ([onItemClick]
 * with the row and the programme, [onChannelClick]) and its scroll ([onOffset] in pixels,
 * [onHourScrolled] in hours).
 */
@Composable
fun ProgramGuide(
    modifier: Modifier?,
    state: ProgramGuideState,
    channels: List<EpgLine>,
    timeSlots: List<Int>,
    programs: List<Program>,
    selection: ProgramSelection,
    currentTime: Float,
    currentTimeLabel: String,
    hourWidthFraction: Float,
    onItemClick: (Int, Program?) -> Unit,
    onChannelClick: (EpgLine) -> Unit,
    onOffset: (Offset) -> Unit,
    showOnAir: Boolean,
    onHourScrolled: (Float) -> Unit,
) {
    BoxWithConstraints(modifier ?: Modifier.fillMaxSize()) {
        val channelWidth = 90.dp
        val insets = DpInsets((maxWidth - channelWidth) * hourWidthFraction, 32.dp, channelWidth, 56.dp, 2.dp)
        val hourWidthPx = with(LocalDensity.current) { insets.timelineHourWidth.roundToPx() }
        val scrollOffset = remember(state) { mutableFloatStateOf(0f) }
        LaunchedEffect(state, hourWidthPx) {
            // The grid's scroll exists once the grid has been measured (a frame later): then the
            // grid opens at the current hour and reports where it scrolls.
            while (state.gridState.translate == null) withFrameNanos { }
            state.gridState.snapTo(
                state.layoutInfo.horizontalOffset(Alignment.Start, floor(currentTime).toInt()),
                state.gridState.translate?.y ?: 0f
            )
            snapshotFlow { state.gridState.translate }.collect { translate ->
                if (translate != null) {
                    scrollOffset.floatValue = translate.x
                    onOffset(Offset(translate.x, translate.y))
                    onHourScrolled(translate.x / hourWidthPx)
                }
            }
        }
        ProgramGuide(Modifier.fillMaxSize(), state, insets) {
            ProgramGuideContent(
                timeSlots.map { it.toFloat() },
                programs,
                channels,
                currentTime,
                Modifier,
                state,
                { _, program -> onItemClick(program.channel, program) },
                scrollOffset,
                insets,
                { channel -> onChannelClick(channel as EpgLine) },
                1f,
                currentTime,
                { },
                currentTimeLabel,
                showOnAir,
            )(this)
        }
    }
}
