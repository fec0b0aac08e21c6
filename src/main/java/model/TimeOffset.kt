package model

import kotlin.time.Duration

/** When a VMAP ad break plays: its timeOffset attribute. */
sealed interface TimeOffset

/** At the start or at the end of the content. */
enum class OffsetPlacement : TimeOffset { Start, End }

/** At a share of the content's duration, 0.0 to 1.0 ("50%" is 0.5). */
data class OffsetPercentage(val fraction: Double) : TimeOffset

/** At the n-th ad opportunity of the content ("#3" is 3). */
data class OffsetPosition(val position: Int) : TimeOffset

/** At a time into the content ("00:10:00.000"). */
data class OffsetTime(val time: Duration) : TimeOffset
