/*
 * Encodes EventMessage by copying its fields into a private serializable surrogate and writing
 * that surrogate. Decoding is not supported. The descriptor is taken from the surrogate so that
 * formats see the same structure that serialize actually emits.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.emsg.EventMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object EventMessageSerializer : KSerializer<EventMessage> {
    override val descriptor: SerialDescriptor = EventMessageSurrogate.serializer().descriptor

    /**
     * Declared to return Nothing. Any attempt to decode an EventMessage with this serializer ends
     * in NotImplementedError.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing EventMessage not implemented")
    }

    override fun serialize(encoder: Encoder, value: EventMessage) {
        // Each field is copied one to one, so adding a field to the surrogate requires adding it
        // here too.
        val surrogate = EventMessageSurrogate(
            schemeIdUri = value.schemeIdUri,
            value = value.value,
            durationMs = value.durationMs,
            id = value.id,
            messageData = value.messageData,
            type = value.type,
        )
        encoder.encodeSerializableValue(EventMessageSurrogate.serializer(), surrogate)
    }
}

/**
 * The fixed serial name is independent of the Kotlin class name. durationMs is the only nullable
 * field, and messageData is written with the default ByteArray serializer.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.EventMessageSurrogate")
private data class EventMessageSurrogate(
    private val schemeIdUri: String,
    private val value: String,
    private val durationMs: Long?,
    private val id: Long,
    private val messageData: ByteArray,
    private val type: String,
)
