/*
 * Encodes and decodes VrConfig as a structure of six optional elements, each with a default value.
 * Serialize omits an element whose value equals its default unless the format asks for defaults to
 * be written. Deserialize fills any element absent from the input with the same default. The
 * default constants therefore appear in both methods and must be kept identical, or a value that
 * equals one method's default would be lost on the round trip. Element indexes 0 to 5 follow the
 * addElement order in the descriptor.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrContentType
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object VrConfigSerializer : KSerializer<VrConfig> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.vr.VrConfig", null, 6).apply {
            // Passing true marks each element optional, which is why deserialize has no
            // missing-field check.
            addElement("contentType", true)
            addElement("stereo", true)
            addElement("startPosition", true)
            addElement("viewingDirectionChangeEventInterval", true)
            addElement("viewingDirectionChangeThreshold", true)
            addElement("viewingWindow", true)
        }

    override fun serialize(encoder: Encoder, value: VrConfig) {
        encoder.encodeStructure(descriptor) {
            // shouldEncodeElementDefault returns true when the format is set to encode defaults.
            // Otherwise only non-default values are written, so a config whose only change is
            // isStereo = true produces just the stereo element.
            if (shouldEncodeElementDefault(descriptor, 0) || value.vrContentType != VrContentType.None) {
                encodeNullableSerializableElement(descriptor, 0, VrContentType.serializer(), value.vrContentType)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.isStereo != false) {
                encodeBooleanElement(descriptor, 1, value.isStereo)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.startPosition.compareTo(0.0) != 0) {
                encodeDoubleElement(descriptor, 2, value.startPosition)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.viewingDirectionChangeEventInterval.compareTo(0.25) != 0) {
                encodeDoubleElement(descriptor, 3, value.viewingDirectionChangeEventInterval)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.viewingDirectionChangeThreshold.compareTo(5.0) != 0) {
                encodeDoubleElement(descriptor, 4, value.viewingDirectionChangeThreshold)
            }
            // Whether the window counts as the default is decided by comparing it with a freshly
            // built VrViewingWindowConfig, so this relies on that type's equals.
            if (shouldEncodeElementDefault(descriptor, 5) || value.viewingWindow != VrViewingWindowConfig()) {
                encodeSerializableElement(descriptor, 5, ContextualSerializer(VrViewingWindowConfig::class), value.viewingWindow)
            }
        }
    }

    override fun deserialize(decoder: Decoder): VrConfig {
        val composite = decoder.beginStructure(descriptor)
        var vrContentType: VrContentType? = null
        var isStereo: Boolean? = null
        var startPosition: Double? = null
        var viewingDirectionChangeEventInterval: Double? = null
        var viewingDirectionChangeThreshold: Double? = null
        var viewingWindow: VrViewingWindowConfig? = null

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // The content type is read as nullable, and an explicit null in the input becomes
                // VrContentType.None through the fallback below.
                0 -> vrContentType = composite.decodeNullableSerializableElement(descriptor, index, VrContentType.serializer(), vrContentType)
                1 -> isStereo = composite.decodeBooleanElement(descriptor, index)
                2 -> startPosition = composite.decodeDoubleElement(descriptor, index)
                3 -> viewingDirectionChangeEventInterval = composite.decodeDoubleElement(descriptor, index)
                4 -> viewingDirectionChangeThreshold = composite.decodeDoubleElement(descriptor, index)
                5 -> viewingWindow = composite.decodeSerializableElement(descriptor, index, ContextualSerializer(VrViewingWindowConfig::class), viewingWindow)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // A null here means the element was absent, so it takes the same default that serialize
        // omits. For example, decoding only stereo: true gives isStereo true, startPosition 0.0,
        // interval 0.25 and threshold 5.0.
        return VrConfig(
            vrContentType = vrContentType ?: VrContentType.None,
            isStereo = isStereo ?: false,
            startPosition = startPosition ?: 0.0,
            viewingDirectionChangeEventInterval = viewingDirectionChangeEventInterval ?: 0.25,
            viewingDirectionChangeThreshold = viewingDirectionChangeThreshold ?: 5.0,
            viewingWindow = viewingWindow ?: VrViewingWindowConfig(),
        )
    }
}
