/*
 * Maps the CastTimeUpdated event, which carries no fields, to an empty structure named after the
 * event class. Deserialize consumes the structure, throws UnknownFieldException on any element
 * index and then returns a new CastTimeUpdated. Serialize opens and closes the structure without
 * writing anything.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.CastTimeUpdated
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object CastTimeUpdatedSerializer : KSerializer<CastTimeUpdated> {
    /**
     * With an element count of 0, any index other than DECODE_DONE is out of range.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastTimeUpdated", null, 0)

    override fun deserialize(decoder: Decoder): CastTimeUpdated {
        return decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            // The last expression of the decodeStructure block is its result, so this new instance
            // is what deserialize returns.
            CastTimeUpdated()
        }
    }

    override fun serialize(encoder: Encoder, value: CastTimeUpdated) {
        encoder.encodeStructure(descriptor) {}
    }
}
