package epg

import androidx.compose.ui.unit.Dp

/** The program guide's sizes; ProgramGuide rounds them to the pixels of ProgramGuidePxDimensions. */
class DpInsets(
    val timelineHourWidth: Dp,
    val timelineHeight: Dp,
    val channelWidth: Dp,
    val channelHeight: Dp,
    val currentTimeWidth: Dp,
)

/** The guide's sizes, as ProgramGuideContent names them. */
typealias GuideDimensions = DpInsets
