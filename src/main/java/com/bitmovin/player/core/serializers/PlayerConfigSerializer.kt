/*
 * Converts a PlayerConfig to and from an object with eleven optional named fields. Every field
 * except key is handed to whatever serializer the format's serializers module registers
 * contextually for that sub-config class. Serialization writes a field only when the format asks
 * for defaults or when the value differs from a freshly constructed default instance.
 * Deserialization fills every missing field back in with that same default, so a round trip
 * through a format that omits defaults yields equal sub-configs, provided the sub-config classes
 * compare by value. Network settings have no field here.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.HlsConfig
import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.ui.StyleConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object PlayerConfigSerializer : KSerializer<PlayerConfig> {
    /**
     * Each element's index is its position in this block. The when branches in deserialize and the
     * encode calls in serialize use the same numbering, so adding or reordering a field means
     * updating all three places together.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.PlayerConfig") {
        // The key is a nullable string with a primitive descriptor. Because isOptional is set,
        // formats accept input that leaves it out.
        element("key", PrimitiveSerialDescriptor("key", PrimitiveKind.STRING), isOptional = true)
        // ContextualSerializer looks up the real serializer in the format's serializers module at
        // run time. Encoding or decoding fails if nothing is registered for the class.
        element("style", ContextualSerializer(StyleConfig::class).descriptor, isOptional = true)
        element("playback", ContextualSerializer(PlaybackConfig::class).descriptor, isOptional = true)
        element("licensing", ContextualSerializer(LicensingConfig::class).descriptor, isOptional = true)
        element("advertising", ContextualSerializer(AdvertisingConfig::class).descriptor, isOptional = true)
        element("remotecontrol", ContextualSerializer(RemoteControlConfig::class).descriptor, isOptional = true)
        element("adaptation", ContextualSerializer(AdaptationConfig::class).descriptor, isOptional = true)
        element("live", ContextualSerializer(LiveConfig::class).descriptor, isOptional = true)
        element("tweaks", ContextualSerializer(TweaksConfig::class).descriptor, isOptional = true)
        element("buffer", ContextualSerializer(BufferConfig::class).descriptor, isOptional = true)
        element("hlsConfig", ContextualSerializer(HlsConfig::class).descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): PlayerConfig {
        // Every local starts as null so that a field absent from the input can be told apart from
        // one that was present, and then replaced by a default at the end.
        return decoder.decodeStructure(descriptor) {
            var key: String? = null
            var styleConfig: StyleConfig? = null
            var playbackConfig: PlaybackConfig? = null
            var licensingConfig: LicensingConfig? = null
            var advertisingConfig: AdvertisingConfig? = null
            var remoteControlConfig: RemoteControlConfig? = null
            var adaptationConfig: AdaptationConfig? = null
            var liveConfig: LiveConfig? = null
            var tweaksConfig: TweaksConfig? = null
            var bufferConfig: BufferConfig? = null
            var hlsConfig: HlsConfig? = null

            // Fields are read in the order in which the format returns their indices, not in
            // declaration order. If a field appears twice, the earlier value is passed in as the
            // previous value and the result replaces it.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // Only the key is decoded as nullable, so an explicit null key in the input is
                    // accepted and stays null.
                    0 -> key = decodeNullableSerializableElement(descriptor, 0, String.serializer(), key)
                    // The local is typed by the sub-config class, while the contextual serializer
                    // resolves the concrete serializer from the module.
                    1 -> styleConfig = decodeSerializableElement(descriptor, 1, ContextualSerializer(StyleConfig::class), styleConfig)
                    2 -> playbackConfig = decodeSerializableElement(descriptor, 2, ContextualSerializer(PlaybackConfig::class), playbackConfig)
                    3 -> licensingConfig = decodeSerializableElement(descriptor, 3, ContextualSerializer(LicensingConfig::class), licensingConfig)
                    4 -> advertisingConfig = decodeSerializableElement(descriptor, 4, ContextualSerializer(AdvertisingConfig::class), advertisingConfig)
                    5 -> remoteControlConfig = decodeSerializableElement(descriptor, 5, ContextualSerializer(RemoteControlConfig::class), remoteControlConfig)
                    6 -> adaptationConfig = decodeSerializableElement(descriptor, 6, ContextualSerializer(AdaptationConfig::class), adaptationConfig)
                    7 -> liveConfig = decodeSerializableElement(descriptor, 7, ContextualSerializer(LiveConfig::class), liveConfig)
                    8 -> tweaksConfig = decodeSerializableElement(descriptor, 8, ContextualSerializer(TweaksConfig::class), tweaksConfig)
                    9 -> bufferConfig = decodeSerializableElement(descriptor, 9, ContextualSerializer(BufferConfig::class), bufferConfig)
                    10 -> hlsConfig = decodeSerializableElement(descriptor, 10, ContextualSerializer(HlsConfig::class), hlsConfig)
                    // The loop ends only when the format reports that no elements remain. Any
                    // index outside 0 to 10 throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            // Each field left null becomes a default instance. For example, input holding only a
            // key of "abc" yields key "abc" with a default StyleConfig, PlaybackConfig and every
            // other sub-config.
            PlayerConfig(
                key = key,
                styleConfig = styleConfig ?: StyleConfig(),
                playbackConfig = playbackConfig ?: PlaybackConfig(),
                licensingConfig = licensingConfig ?: LicensingConfig(),
                advertisingConfig = advertisingConfig ?: AdvertisingConfig(),
                remoteControlConfig = remoteControlConfig ?: RemoteControlConfig(),
                adaptationConfig = adaptationConfig ?: AdaptationConfig(),
                // The network config is not part of the serialized form and always starts from its defaults
                networkConfig = NetworkConfig(),
                liveConfig = liveConfig ?: LiveConfig(),
                tweaksConfig = tweaksConfig ?: TweaksConfig(),
                bufferConfig = bufferConfig ?: BufferConfig(),
                hlsConfig = hlsConfig ?: HlsConfig()
            )
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerConfig) {
        // Fields are written in index order from 0 to 10. value.networkConfig has no element and
        // is never read here.
        encoder.encodeStructure(descriptor) {
            // shouldEncodeElementDefault is true when the format is set to encode defaults.
            // Otherwise the key is written only when it is non-null, which mirrors the null it
            // decodes to when absent.
            if (shouldEncodeElementDefault(
                    descriptor,
                    0,
                ) || value.key != null
            ) encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
            // A fresh StyleConfig() decides whether the value counts as default. A field skipped
            // here comes back as StyleConfig() in deserialize, so both sides stay consistent only
            // while they rely on the same no-argument constructor. The same pattern holds for each
            // sub-config below.
            if (shouldEncodeElementDefault(descriptor, 1) || value.styleConfig != StyleConfig())
                encodeSerializableElement(descriptor, 1, ContextualSerializer(StyleConfig::class), value.styleConfig)
            if (shouldEncodeElementDefault(descriptor, 2) || value.playbackConfig != PlaybackConfig())
                encodeSerializableElement(descriptor, 2, ContextualSerializer(PlaybackConfig::class), value.playbackConfig)
            if (shouldEncodeElementDefault(descriptor, 3) || value.licensingConfig != LicensingConfig())
                encodeSerializableElement(descriptor, 3, ContextualSerializer(LicensingConfig::class), value.licensingConfig)
            if (shouldEncodeElementDefault(descriptor, 4) || value.advertisingConfig != AdvertisingConfig())
                encodeSerializableElement(descriptor, 4, ContextualSerializer(AdvertisingConfig::class), value.advertisingConfig)
            if (shouldEncodeElementDefault(descriptor, 5) || value.remoteControlConfig != RemoteControlConfig())
                encodeSerializableElement(descriptor, 5, ContextualSerializer(RemoteControlConfig::class), value.remoteControlConfig)
            if (shouldEncodeElementDefault(descriptor, 6) || value.adaptationConfig != AdaptationConfig())
                encodeSerializableElement(descriptor, 6, ContextualSerializer(AdaptationConfig::class), value.adaptationConfig)
            if (shouldEncodeElementDefault(descriptor, 7) || value.liveConfig != LiveConfig())
                encodeSerializableElement(descriptor, 7, ContextualSerializer(LiveConfig::class), value.liveConfig)
            if (shouldEncodeElementDefault(descriptor, 8) || value.tweaksConfig != TweaksConfig())
                encodeSerializableElement(descriptor, 8, ContextualSerializer(TweaksConfig::class), value.tweaksConfig)
            if (shouldEncodeElementDefault(descriptor, 9) || value.bufferConfig != BufferConfig())
                encodeSerializableElement(descriptor, 9, ContextualSerializer(BufferConfig::class), value.bufferConfig)
            // Constructing a default instance for each comparison means one throwaway object is
            // created per field on every serialize call.
            if (shouldEncodeElementDefault(descriptor, 10) || value.hlsConfig != HlsConfig())
                encodeSerializableElement(descriptor, 10, ContextualSerializer(HlsConfig::class), value.hlsConfig)
        }
    }
}
