package fe.model

import kotlinx.serialization.Serializable

/**
 * Every section is nullable and defaults to null, so input that lacks any of these keys still
 * decodes, and the missing section reads as null.
 */
@Serializable
data class FEAll(
    val home: FESectionLayout? = null,
    val messages: FEMessages? = null,
    val menu: FEMenu? = null,
    val categories: Map<String, String>? = null,
    val movies: FESectionLayout? = null,
    val tvShows: FESectionLayout? = null,
    val kids: FESectionLayout? = null,
    val subscription: FESectionLayout? = null,

    val subscriptions: Map<String, FESectionItem>? = null,
    val providers: Map<String, FESectionItem>? = null,
    val profiles: Map<String, FESectionItem>? = null,

    val specialEvent: FESectionLayout? = null,
    val search: FESearchContentsSubTypes? = null,
    val config: FEConfig? = null,

    val channels: FEChannelSectionLayout? = null,
    val cameras: FECameraSectionLayout? = null,
    val radios: FERadioSectionLayout? = null
)
