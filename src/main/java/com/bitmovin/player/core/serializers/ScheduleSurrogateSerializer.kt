/*
 * Writes a ScheduleSurrogate's schedule list as a structure with one element per AdItem, named
 * "0", "1" and so on. Each item is encoded with AdItemSerializer. Because the element count
 * depends on the list, serialize builds a matching descriptor from the value itself. The
 * descriptor property is built from an empty list and has no elements. Decoding is not supported
 * and always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ScheduleSurrogateSerializer : KSerializer<ScheduleSurrogate> {
    override fun serialize(encoder: Encoder, value: ScheduleSurrogate) {
        // The descriptor is built per value so that every index passed to
        // encodeSerializableElement has a matching element. For example, a three-item schedule
        // gets elements "0", "1" and "2".
        val dynamicArrayDescriptor = buildDynamicArrayDescriptor(value.schedule)
        val dynamicArrayEncoder = encoder.beginStructure(dynamicArrayDescriptor)
        value.schedule.forEachIndexed { index, adItem ->
            dynamicArrayEncoder.encodeSerializableElement(
                descriptor = dynamicArrayDescriptor,
                index = index,
                serializer = AdItemSerializer,
                value = adItem
            )
        }
        dynamicArrayEncoder.endStructure(dynamicArrayDescriptor)
    }

    override fun deserialize(
        decoder: Decoder
    ): Nothing = throw UnsupportedOperationException(
        "Deserializing ScheduleSurrogate not implemented"
    )

    /**
     * This descriptor has no elements, so anything that inspects it without a value sees an empty
     * structure.
     */
    override val descriptor: SerialDescriptor = buildDynamicArrayDescriptor(emptyList())

    /**
     * Builds a class descriptor with one element per schedule item, each named by the item's
     * index and described by the [AdItemSerializer] descriptor.
     */
    private fun buildDynamicArrayDescriptor(schedule: List<AdItem>) =
        buildClassSerialDescriptor("ScheduleSurrogateDescriptor") {
            // An empty schedule yields no elements, and serialize then writes an empty structure.
            for (index in schedule.indices) {
                element(
                    elementName = index.toString(),
                    descriptor = AdItemSerializer.descriptor,
                    annotations = emptyList(),
                    isOptional = false
                )
            }
        }
}
