/*
 * Serializes PlayerEvent.DvrWindowExceeded, which has no properties, as an empty structure.
 * serialize opens and closes the structure without writing anything, and deserialize expects the
 * structure to end at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object DvrWindowExceededSerializer : KSerializer<PlayerEvent.DvrWindowExceeded> {

    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.DvrWindowExceeded")

    override fun deserialize(decoder: Decoder): PlayerEvent.DvrWindowExceeded =
        decoder.decodeStructure(descriptor) {
            // Only one index is read: DECODE_DONE yields the event, and any element in the input
            // throws UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {}
                else -> throw UnknownFieldException(index)
            }

            PlayerEvent.DvrWindowExceeded()
        }

    /**
     * The empty block writes just the structure's start and end, for example {} in JSON.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.DvrWindowExceeded) =
        encoder.encodeStructure(descriptor) {
        }
}
