package app.catalog

/** Whether and how the user may open a content or event now. */
enum class ContentAccessState {
    ALLOWED,
    FREE,
    COMING_SOON,
    GEO_RESTRICTED,
    EVENT_FINISHED,
    EVENT_COMING_SOON,
    EVENT_AVAILABLE_CURRENT_PLAYING,
    EVENT_RESTRICTED_USER_SIGNED,
    EVENT_RESTRICTED_USER_UNSIGNED,
}
