package app.cds.favorites

/** A step through the radio playlist: the station before or after the current one. */
enum class PlaybackAction {
    PREV_TRACK,
    NEXT_TRACK,
}
