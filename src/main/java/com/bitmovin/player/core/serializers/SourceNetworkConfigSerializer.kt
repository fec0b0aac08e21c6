/*
 * Converts a SourceNetworkConfig to and from an empty structure. serialize writes no elements.
 * deserialize accepts only an empty structure and returns a new config built with
 * NetworkEngine.HttpURLConnection(). As a result, whatever engine the serialized value held, the
 * decoded value always carries that engine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.api.source.SourceNetworkConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object SourceNetworkConfigSerializer : KSerializer<SourceNetworkConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.source.SourceNetworkConfig")

    override fun serialize(encoder: Encoder, value: SourceNetworkConfig) {
        encoder.encodeStructure(descriptor) { }
    }

    override fun deserialize(decoder: Decoder): SourceNetworkConfig {
        decoder.decodeStructure(descriptor) {
            // The structure has no elements, so any element index is unknown
            val index = decodeElementIndex(descriptor)
            // The first element index read must be DECODE_DONE; a structure carrying any element
            // throws UnknownFieldException.
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        // The value returned here does not depend on the input, since no elements are read.
        return SourceNetworkConfig(NetworkEngine.HttpURLConnection())
    }
}
