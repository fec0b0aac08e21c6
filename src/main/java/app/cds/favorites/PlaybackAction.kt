package app.cds.favorites

/** Which neighbour of the playing radio to switch to. */
enum class PlaybackAction {
    PREV_TRACK,
    NEXT_TRACK,
}
