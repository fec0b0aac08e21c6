package app.tv.coroutines

/**
 * The screen a purchase started from; host is the host of the veratv:// link the store returns
 * to, so the app can tell its own purchase returns from other links.
 */
enum class CdsListener(val host: String) {
    MAIN("main"),
    VIDEO_DETAIL("video_detail"),
    SERIE_DETAILS("serie_details"),
    COMING_SOON_EVENT_DETAILS("coming_soon_event_details"),
    CHANNEL_DETAILS("channel_details"),
    SETTINGS("settings"),
}
