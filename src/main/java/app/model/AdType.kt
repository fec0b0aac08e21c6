package app.model

/** The VAST adType attribute of an ad; value is its text in the VAST document. */
enum class AdType(val value: String) {
    VIDEO("video"),
    AUDIO("audio"),
    HYBRID("hybrid"),
}
