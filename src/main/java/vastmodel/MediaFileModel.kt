package vastmodel

/** A MediaFile of a VAST linear creative: its URL (the element's text) and its attributes; bitrates are in kbps. */
data class MediaFileModel(
    val url: String,
    val deliveryType: DeliveryType,
    val mimeType: String,
    val width: Int,
    val height: Int,
    val bitrate: Int?,
    val minBitrate: Int?,
    val maxBitrate: Int?,
    val scalable: Boolean?,
    val maintainAspectRatio: Boolean?,
    val codec: String?,
    val apiFramework: String?,
    val fileSize: Long?,
)
