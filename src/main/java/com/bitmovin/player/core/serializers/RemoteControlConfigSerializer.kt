/*
 * Writes a RemoteControlConfig as one flat object. Its keys come from the customReceiverConfig map
 * plus, when set, the typed receiverStylesheetUrl. Because the keys are only known per value,
 * serialize builds a descriptor at encode time through createDescriptor. It writes each value as a
 * string element by index into a structure opened with the fixed surrogate descriptor. Values must
 * be written in the same order in which createDescriptor declares them, since the index ties each
 * value to its name. Decoding always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.casting.RemoteControlConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serialization for [RemoteControlConfig] that supports unknown parameters.
 */
internal object RemoteControlConfigSerializer : KSerializer<RemoteControlConfig> {
    /**
     * This key is shared by the typed property and the custom map. A map entry under this key
     * wins, and the typed value is then left out.
     */
    private const val RECEIVER_STYLESHEET_URL_KEY = "receiverStylesheetUrl"

    // We use privately the surrogate as a data holder to
    // get the correct "structure" of serialization descriptor
    override val descriptor: SerialDescriptor =
        RemoteControlConfigSurrogate.serializer().descriptor

    /**
     * Adds the descriptor elements for the given [config], as they are only known
     * when serializing.
     */
    private fun ClassSerialDescriptorBuilder.createDescriptor(config: RemoteControlConfig) {
        // No annotations are attached to any of the dynamically added elements.
        val contextualAnnotations = emptyList<Annotation>()

        // Typed receiverStylesheetUrl
        val hasStylesheetUrl = config.receiverStylesheetUrl != null
        val hasUntypedStylesheetUrl = config.customReceiverConfig.containsKey(RECEIVER_STYLESHEET_URL_KEY)
        // Declared first so that it gets index 0, matching serialize, which writes the typed URL
        // before any map entry.
        if (hasStylesheetUrl && !hasUntypedStylesheetUrl) {
            element(
                elementName = RECEIVER_STYLESHEET_URL_KEY,
                descriptor = String.serializer().descriptor,
                annotations = contextualAnnotations,
                isOptional = false,
            )
        }

        // Custom receiver config params
        config.customReceiverConfig.keys.forEach {
            // Map keys are declared in the map's iteration order. For example, with the URL set
            // and keys a and b, the URL gets index 0, a gets 1 and b gets 2.
            element(
                elementName = it,
                descriptor = String.serializer().descriptor,
                annotations = contextualAnnotations,
                isOptional = false,
            )
        }
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing RemoteControlConfig not implemented")
    }

    override fun serialize(
        encoder: Encoder,
        value: RemoteControlConfig,
    ) {
        // Null when no URL is set or when the map already holds the key. This is the same
        // condition createDescriptor uses to decide whether to declare the element.
        val typedStylesheetUrl = value.receiverStylesheetUrl.takeIf {
            !value.customReceiverConfig.containsKey(RECEIVER_STYLESHEET_URL_KEY)
        }

        // Rebuilt on every call, because the element names depend on this value.
        val descriptor = buildClassSerialDescriptor("RemoteControlConfigSerializer") {
            createDescriptor(value)
        }
        val surrogateDescriptor = RemoteControlConfigSurrogate.serializer().descriptor

        // Opened and closed with the surrogate's descriptor, while each element is addressed
        // through the per-value descriptor built above.
        val composite = encoder.beginStructure(surrogateDescriptor)
        var index = 0

        typedStylesheetUrl?.let {
            composite.encodeStringElement(descriptor, index++, typedStylesheetUrl.toString())
        }
        // Values are written with toString in map iteration order. This relies on that order
        // matching the order in which createDescriptor walked the keys.
        value.customReceiverConfig.forEach { (key, config) ->
            composite.encodeStringElement(descriptor, index++, config.toString())
        }

        composite.endStructure(surrogateDescriptor)
    }
}

// Different structure than model and used to describe the resulting JSON structure
@Serializable
@SerialName("com.bitmovin.player.json.serializers.RemoteControlConfigSurrogate")
private data class RemoteControlConfigSurrogate(
    val receiverStylesheetUrl: String? = null,
)
