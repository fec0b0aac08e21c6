/*
 * Converts TimelineReferencePoint to and from a single string, start or end, declared as a
 * primitive string kind.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TimelineReferencePointSerializer : KSerializer<TimelineReferencePoint> {

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("TimelineReferencePoint", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TimelineReferencePoint {
        val timelineReferencePoint = decoder.decodeString()
        // Matching is exact, so any other string, such as "START" or an empty one, decodes as
        // Start.
        return when (timelineReferencePoint) {
            "start" -> TimelineReferencePoint.Start
            "end" -> TimelineReferencePoint.End
            else -> TimelineReferencePoint.Start
        }
    }

    override fun serialize(encoder: Encoder, value: TimelineReferencePoint) {
        // The when has no else branch, so it compiles only while Start and End are the only
        // values; a new value needs its string added here and in deserialize.
        val stringValue = when (value) {
            TimelineReferencePoint.Start -> "start"
            TimelineReferencePoint.End -> "end"
        }
        encoder.encodeString(stringValue)
    }
}
