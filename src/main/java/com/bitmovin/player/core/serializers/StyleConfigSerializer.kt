/*
 * Hand-written kotlinx.serialization serializer for StyleConfig with six optional elements, each
 * of which has a default value. Serialization skips any element whose value equals its default,
 * unless the format asks for defaults to be written. Deserialization starts from the same defaults
 * and overwrites only the elements that are present. The default values appear in both methods, so
 * changing one without the other alters the result of a round trip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.ui.ScalingMode
import com.bitmovin.player.api.ui.StyleConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.serializer

internal object StyleConfigSerializer : KSerializer<StyleConfig> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.ui.StyleConfig", null, 6).apply {
        // The serial names differ from the property names, and index order ties them to
        // properties: ux is the UI flag, css and js are the UI file paths, and supplemental_css is
        // the extra stylesheet. The true flag makes each element optional.
        addElement("ux", true)
        addElement("css", true)
        addElement("supplemental_css", true)
        addElement("js", true)
        addElement("hideFirstFrame", true)
        addElement("scalingMode", true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: StyleConfig) {
        encoder.encodeStructure(descriptor) {
            // For example, if isUiEnabled is true it is omitted from the output, and if it is
            // false it is written; it is always written when the format encodes defaults.
            if (shouldEncodeElementDefault(descriptor, 0) || value.isUiEnabled != true)
                encodeBooleanElement(descriptor, 0, value.isUiEnabled)
            if (shouldEncodeElementDefault(descriptor, 1) || value.playerUiCss != "file:///android_asset/bitmovinplayer-ui.css")
                encodeStringElement(descriptor, 1, value.playerUiCss)
            // A null supplemental CSS value is omitted by default; when defaults are encoded, the
            // nullable serializer writes an explicit null.
            if (shouldEncodeElementDefault(descriptor, 2) || value.supplementalPlayerUiCss != null)
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.supplementalPlayerUiCss)
            if (shouldEncodeElementDefault(descriptor, 3) || value.playerUiJs != "file:///android_asset/bitmovinplayer-ui.js")
                encodeStringElement(descriptor, 3, value.playerUiJs)
            if (shouldEncodeElementDefault(descriptor, 4) || value.isHideFirstFrame != false)
                encodeBooleanElement(descriptor, 4, value.isHideFirstFrame)
            if (shouldEncodeElementDefault(descriptor, 5) || value.scalingMode != ScalingMode.Fit)
                // The ScalingMode serializer is looked up by reified type, and Fit is the value
                // that is treated as the default and omitted.
                encodeSerializableElement(descriptor, 5, serializer<ScalingMode>(), value.scalingMode)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): StyleConfig =
        decoder.decodeStructure(descriptor) {
            // These starting values must equal the defaults compared in serialize, because an
            // omitted element is read back as whatever is assigned here.
            var playerUiEnabled = true
            var playerUiCss = "file:///android_asset/bitmovinplayer-ui.css"
            var supplementalPlayerUiCss: String? = null
            var playerUiJs = "file:///android_asset/bitmovinplayer-ui.js"
            var hideFirstFrame = false
            var scalingMode = ScalingMode.Fit

            // All elements are optional, so no presence mask is kept, and missing elements simply
            // keep their defaults.
            while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> playerUiEnabled = decodeBooleanElement(descriptor, i)
                    1 -> playerUiCss = decodeStringElement(descriptor, i)
                    // The current value is passed as the previous value, so a repeated element is
                    // decoded with the earlier result available to the decoder.
                    2 -> supplementalPlayerUiCss = decodeNullableSerializableElement(descriptor, i, String.serializer(), supplementalPlayerUiCss)
                    3 -> playerUiJs = decodeStringElement(descriptor, i)
                    4 -> hideFirstFrame = decodeBooleanElement(descriptor, i)
                    5 -> scalingMode = decodeSerializableElement(descriptor, i, serializer<ScalingMode>(), scalingMode)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("Unknown element index: $i")
                }
            }
            // The arguments are positional and follow the StyleConfig constructor order, which
            // differs from nothing here but must be kept if either side is reordered.
            StyleConfig(playerUiEnabled, playerUiCss, supplementalPlayerUiCss, playerUiJs, hideFirstFrame, scalingMode)
        }
}
