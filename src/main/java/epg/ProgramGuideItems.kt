package epg

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import epg2.EpgLine
import uy.com.adinet.adinettv.R

/*
 * The layouts, keys and cells of the items that ProgramGuideContent puts in the guide, written from
 * its calls: each layout gives the GridCell that GridContentBlock places.
 */

/** A program's cell: its channel row, from its start to its end hour. */
internal fun programLayoutInfo(program: Program): GridCell = ProgramCell(program.channel, program.start, program.end)

/** Channel [index] goes to row [index]. */
internal val channelLayoutInfo: (Int) -> GridCell = { index -> ChannelCell(index) }

/** Timeline slot [index] spans [timeWidth] hours from its slot's hour. */
internal fun TimelineLayoutInfo(timeSlots: List<Float>, timeWidth: Float): (Int) -> GridCell =
    { index -> TimelineCell(timeSlots[index], timeSlots[index] + timeWidth) }

/** The single item at hour [position]: the current time indicator. */
internal fun SingleItemLayout(position: Float): GridCell = NowIndicatorCell(position)

/** The overlay item sits in the top left corner. */
internal val overlayLayoutInfo: () -> GridCell = { CornerCell }

internal val dateItemKey: () -> Any = { "epg-current-time" }

internal val overlayItemKey: () -> Any = { "epg-corner" }

/** A channel's cell in the channel column; a tap reports the channel. */
@Composable
internal fun ChannelCell(channel: Any?, onChannelClick: (Any?) -> Unit) {
    EPGChannelCell(0, Modifier.fillMaxSize(), { onChannelClick(channel) }, channel as EpgLine)
}

/** The label of timeline slot [index] ("14:00"), marked while [currentTime] falls in it. */
@Composable
internal fun TimelineCell(timeSlots: List<Float>, index: Int, currentTime: Float, timeWidth: Float) {
    val start = timeSlots[index]
    val current = currentTime >= start && currentTime < start + timeWidth
    Box(Modifier.fillMaxSize().background(colorResource(id = R.color.cellBackground)), contentAlignment = Alignment.CenterStart) {
        Text(
            formatProgramTime(start, start + timeWidth).substringBefore(" "),
            color = if (current) colorResource(id = R.color.colorAccent) else Color.White
        )
    }
}

/** The current time indicator: a line as high as the grid; a tap reports [selectedDate]. */
@Composable
internal fun DateSelector(onDateSelected: (Any?) -> Unit, selectedDate: String?) {
    Box(Modifier.fillMaxSize().background(colorResource(id = R.color.colorAccent)).clickable { onDateSelected(selectedDate) })
}

/** The top left corner over the channel column and the timeline; drawn only while [showNowLine]. */
@Composable
internal fun NowLine(showNowLine: Boolean) {
    if (showNowLine) {
        Box(Modifier.fillMaxSize().background(colorResource(id = R.color.cellBackground)))
    }
}
