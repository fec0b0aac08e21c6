package catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The mime type of a catalogue media asset. */
@Serializable
@SerialName("uy.com.tordevel.catalog.model.MimeType")
enum class MimeType {
    @SerialName("text/html") HTML,
    @SerialName("application/pdf") PDF,
}
