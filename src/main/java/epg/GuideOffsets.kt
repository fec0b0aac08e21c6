package epg

/** How many items the optional leading rows of the program guide hold (0 when a row is absent). */
data class GuideOffsets(
    val tabRowOffset: Int,
    val stickyRowOffset: Int,
    val headerContentOffset: Int,
)
