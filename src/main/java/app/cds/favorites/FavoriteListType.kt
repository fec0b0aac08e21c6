package app.cds.favorites

/** The kinds of favourites lists the user keeps in CDS. */
enum class FavoriteListType {
    CHANNELS,
    VIDEOS,
    RADIOS,
}
