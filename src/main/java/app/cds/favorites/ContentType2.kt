package app.cds.favorites

/** The kinds of favourites lists the user keeps in CDS. */
enum class ContentType2 {
    CHANNELS,
    VIDEOS,
    RADIOS,
}
