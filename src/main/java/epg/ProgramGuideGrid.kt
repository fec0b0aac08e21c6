package epg

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import epg2.EpgLine
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * The scroll position of the program guide, in hours from today's midnight. [onScrolled] runs after
 * each scroll that [scrollToHour] asks for.
 */
class ProgramGuideState(val onScrolled: () -> Unit) {
    internal val scroll = ScrollState(0)
    internal var hourWidthPx by mutableFloatStateOf(0f)

    /** Scrolls the grid so that [hour] (0 = today's midnight, 24 = tomorrow's) is at its left edge. */
    suspend fun scrollToHour(hour: Float) {
        scroll.animateScrollTo((hour * hourWidthPx).roundToInt())
        onScrolled()
    }
}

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
 * The TV guide grid: the channel column on the left and, scrolling sideways under a row of hour
 * labels, one row of programme cells per channel, each cell placed at its start hour and as wide as
 * it lasts. One hour takes [hourWidthFraction] of the width right of the channel column. The grid
 * opens at the current hour, marks the programmes on air at [currentTime] and reports the taps
 * ([onItemClick] with the row and the programme, [onChannelClick]) and its scroll ([onOffset] in
 * pixels, [onHourScrolled] in hours).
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
        val rowHeight = 56.dp
        val headerHeight = 32.dp
        val hourWidth = (maxWidth - channelWidth) * hourWidthFraction
        val hourWidthPx = with(LocalDensity.current) { hourWidth.toPx() }
        state.hourWidthPx = hourWidthPx
        LaunchedEffect(state, hourWidthPx) {
            state.scroll.scrollTo((floor(currentTime) * hourWidthPx).roundToInt())
            snapshotFlow { state.scroll.value }.collect { x ->
                onOffset(Offset(x.toFloat(), 0f))
                if (hourWidthPx > 0f) onHourScrolled(x / hourWidthPx)
            }
        }
        Row(Modifier.verticalScroll(rememberScrollState())) {
            Column(Modifier.width(channelWidth)) {
                Text(currentTimeLabel, Modifier.height(headerHeight), color = Color.White)
                channels.forEachIndexed { index, channel ->
                    EPGChannelCell(index, Modifier.size(channelWidth, rowHeight), { onChannelClick(channel) }, channel)
                }
            }
            Column(Modifier.horizontalScroll(state.scroll)) {
                Box(Modifier.width(hourWidth * timeSlots.size).height(headerHeight)) {
                    timeSlots.forEach { hour ->
                        Text(formatProgramTime(hour.toFloat(), hour + 1f).substringBefore(" "), Modifier.offset(x = hourWidth * hour), color = Color.White)
                    }
                }
                channels.indices.forEach { row ->
                    Box(Modifier.width(hourWidth * timeSlots.size).height(rowHeight)) {
                        programs.filter { it.channel == row && it.end > it.start }.forEach { program ->
                            val onAir = showOnAir && currentTime >= program.start && currentTime < program.end
                            ProgramCell(
                                program,
                                onAir,
                                Modifier.offset(x = hourWidth * program.start).width(hourWidth * (program.end - program.start)).fillMaxHeight(),
                                false,
                            ) { _, item -> onItemClick(row, item) }
                        }
                    }
                }
            }
        }
    }
}
