package vastmodel

/** The delivery attribute of a VAST MediaFile: a file fetched whole ("progressive") or a stream ("streaming"). */
enum class DeliveryType {
    Progressive,
    Streaming,
}
