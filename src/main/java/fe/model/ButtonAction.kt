package fe.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The action of a configured button; kind is its value on the wire.
 */
@Serializable
enum class ButtonAction(val kind: String) {
    @SerialName("webstore") WEBSTORE("webstore"),
    @SerialName("elon") ELON("elon"),
    @SerialName("activacion") ACTIVATION("activacion")
}
