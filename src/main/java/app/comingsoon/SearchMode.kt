package app.comingsoon

/** Which kinds of coming-soon items CdsRepository.fetchByType gathers. */
enum class SearchMode {
    COMING_SOON_AND_UPCOMING_EVENTS,
    UPCOMING_EVENTS,
    COMING_SOON,
}
