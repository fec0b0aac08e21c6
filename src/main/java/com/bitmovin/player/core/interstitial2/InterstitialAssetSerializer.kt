/*
 * Decodes one interstitial asset from a JSON object in two steps: the generated surrogate
 * serializer reads URI and DURATION, then every other top-level key goes through MetadataMapper to
 * become a custom attribute. The surrogate's descriptor is also this serializer's descriptor and
 * supplies the known key names, so both steps agree on which keys count as fields. Encoding is not
 * supported.
 */
package com.bitmovin.player.core.interstitial2

import android.annotation.SuppressLint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal object InterstitialAssetSerializer : KSerializer<InterstitialAsset> {
    private val surrogateSerializer = InterstitialAssetSurrogate.serializer()

    override val descriptor: SerialDescriptor = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder): InterstitialAsset {
        // The raw JsonObject is needed to see the unknown keys, so a non-JSON decoder fails here
        // with IllegalArgumentException.
        require(decoder is JsonDecoder) { "This serializer only works with JSON" }

        val jsonElement = decoder.decodeJsonElement()
        val jsonObject = jsonElement.jsonObject
        val surrogate = decoder.json.decodeFromJsonElement(surrogateSerializer, jsonObject)
        // The known keys are the serial names URI and DURATION, so
        // {"URI":"a","DURATION":5,"X-B":"c"} keeps only X-B as an attribute.
        val knownKeys = descriptor.elementNames.toSet()
        // All keys that are not known fields become custom attributes
        val rawStringsMap = jsonObject
            .filterKeys { key -> key !in knownKeys }
        val stringsMap = MetadataMapper.toStringMap(rawStringsMap)
        return InterstitialAsset(surrogate.uri, surrogate.duration, stringsMap)
    }

    override fun serialize(encoder: Encoder, value: InterstitialAsset) {
        // Only deserialization is supported.
        error("Not supported!")
    }

    @Serializable
    @SerialName("com.bitmovin.player.advertising.interstitials.model.InterstitialAssetSerializer.InterstitialAssetSurrogate")
    @SuppressLint("UnsafeOptInUsageError")
    private data class InterstitialAssetSurrogate(
        @SerialName("URI")
        val uri: String,
        @SerialName("DURATION")
        val duration: Double
    )
}
