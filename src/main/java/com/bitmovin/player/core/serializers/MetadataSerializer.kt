/*
 * Writes a Metadata value by collecting its entries get(0) through get(length() - 1) into a list
 * and encoding that list, together with startTime, as a MetadataSurrogate. Every entry in that
 * range must be non-null, since the !! throws on a null one.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MetadataSerializer : KSerializer<Metadata> {
    override val descriptor: SerialDescriptor = MetadataSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing = TODO("Deserializing Metadata not implemented")

    override fun serialize(encoder: Encoder, value: Metadata) {
        val metadataSurrogate = with(value) {
            MetadataSurrogate((0 until length()).map { get(it)!! }, startTime)
        }
        encoder.encodeSerializableValue(MetadataSurrogate.serializer(), metadataSurrogate)
    }
}
