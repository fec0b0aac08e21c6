package catalog.model

/** The sales context an offerings qualification is asked for; value is its path segment. */
enum class TrackHandle(val value: String) {
    Ott("ott"),
}
