/*
 * Turns an AdItem into a serialization-only surrogate for encoding. The surrogate's shape depends
 * on how many ad sources the item holds. Decoding always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdItemSerializer : KSerializer<AdItem> {
    /**
     * The descriptor comes from the single-source surrogate for every item, including items
     * encoded through the multi-source branch.
     */
    override val descriptor: SerialDescriptor = SingleSourceAdItemSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserialization of AdItem not implemented")
    }

    override fun serialize(encoder: Encoder, value: AdItem) {
        // Exactly one source encodes its tag directly. Zero sources, or two or more, take the list
        // branch, so an item with no sources yields an empty tag list.
        if (value.sources.count() == 1) {
            // The client is AdSourceType.Ima in both branches, whatever the item holds.
            val surrogate = SingleSourceAdItemSurrogate(
                client = AdSourceType.Ima,
                offset = value.position,
                tag = value.sources[0].tag,
            )
            encoder.encodeSerializableValue(SingleSourceAdItemSurrogate.serializer(), surrogate)
        } else {
            val surrogate = MultiSourceAdItemSurrogate(
                client = AdSourceType.Ima,
                offset = value.position,
                tag = value.sources.map {
                    // Each source's tag is wrapped in its own AdItemPropertyUrl, in the order of
                    // the sources.
                    AdItemPropertyUrl(it.tag)
                },
            )
            encoder.encodeSerializableValue(MultiSourceAdItemSurrogate.serializer(), surrogate)
        }
    }
}
