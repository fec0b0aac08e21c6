package app.player2

/** Which guide the player opens over the playback. */
enum class GuideType {
    TV_GUIDE,
    EVENTS_GUIDE,
}
