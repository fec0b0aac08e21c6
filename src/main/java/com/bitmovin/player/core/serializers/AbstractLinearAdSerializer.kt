/*
 * Turns a linear ad item into a LinearAdSurrogate and encodes that surrogate, so each subclass
 * writes the same ten fields while naming itself after the class it was built with. serialize only
 * forwards to the open encodeValue, which is the single place a subclass can change the output;
 * decoding is not supported and always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ad.LinearAdItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.reflect.KClass

internal abstract class AbstractLinearAdSerializer(serializedClass: KClass<out LinearAdItem>) :
    KSerializer<LinearAdItem> {
    /**
     * The serial name is the given class's qualified name; the surrogate's descriptor is passed as
     * a type parameter, and no elements are declared here.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serializedClass.qualifiedName.toString(),
        LinearAdSurrogate.serializer().descriptor,
    )

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultLinearAd not implemented")
    }

    override fun serialize(encoder: Encoder, value: LinearAdItem) {
        encodeValue(encoder, value)
    }

    open fun encodeValue(
        encoder: Encoder,
        value: LinearAdItem,
    ) {
        val surrogate = LinearAdSurrogate(
            width = value.width,
            height = value.height,
            isLinear = value.isLinear,
            id = value.id,
            mediaFileUrl = value.mediaFileUrl,
            clickThroughUrl = value.clickThroughUrl,
            data = value.data,
            duration = value.duration,
            skippableAfter = value.skippableAfter,
            uiConfig = value.uiConfig,
        )

        encoder.encodeSerializableValue(LinearAdSurrogate.serializer(), surrogate)
    }
}
