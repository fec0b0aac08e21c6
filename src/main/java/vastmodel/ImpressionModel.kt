package vastmodel

/** An Impression element of a VAST ad: the URL to call when the ad is shown, with its optional id. */
data class ImpressionModel(
    val id: String?,
    val url: String,
)
