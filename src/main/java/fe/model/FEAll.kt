/*
 * Holds one optional value per top-level section, from home and menu through search and config to
 * channels, cameras and radios, with every field null unless given. Encoding and decoding go
 * through AllSerializer. Four fields are maps from a String key to a section layout.
 */
package fe.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = AllSerializer::class)
data class FEAll(
    val home: FESectionLayout? = null,
    val messages: FEMessages? = null,
    val menu: FEMenu? = null,
    val categories: Map<String, FESectionLayout>? = null,
    val movies: FESectionLayout? = null,
    val tvShows: FESectionLayout? = null,
    val kids: FESectionLayout? = null,
    val subscription: FESectionLayout? = null,

    val subscriptions: Map<String, FESectionLayout>? = null,
    val providers: Map<String, FESectionLayout>? = null,
    val profiles: Map<String, FESectionLayout>? = null,

    val specialEvent: FESectionLayout? = null,
    val search: FESearchContentsSubTypes? = null,
    val config: FEConfig? = null,

    val channels: FEChannelSectionLayout? = null,
    val cameras: FECameraSectionLayout? = null,
    val radios: FERadioSectionLayout? = null
) {
    /**
     * Seventeen slots, one per constructor field in declaration order, each with its own Lazy, so
     * a map serializer is built only when its slot's value is first read.
     */
    companion object {
        /** The map-typed fields' serializers, at their element indices 3, 8, 9 and 10. */
        val lazySerializers: Array<Lazy<KSerializer<Map<*, *>>>> = Array(17) { index ->
            lazy { MapSerializer(String.serializer(), FESectionLayoutSerializer) as KSerializer<Map<*, *>> }
        }
    }
}
