package epg2

/** How an EPG channel line is shown: HIGH lines are the user's favourite channels, listed first with a badge. */
enum class LineState {
    NORMAL,
    HIGH,
}
