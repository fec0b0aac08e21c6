/*
 * Encodes PlaybackConfig as twelve optional elements and rebuilds it on decode. serialize writes
 * an element only when the format requests defaults or the value differs from its default.
 * deserialize reads elements in any order into nullable locals and fills the missing ones with the
 * same defaults. The defaults are false for the booleans except time shift, which is true, plus
 * two fixed codec lists, DecoderConfig(), SeekMode.Exact and MediaFilter.Loose. The element
 * indices 0–11 fixed by the descriptor are repeated by hand in both methods. The constructor also
 * takes a ninth argument that has no element and is always given null.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.decoder.DecoderConfig
import com.bitmovin.player.api.media.MediaFilter
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

/**
 * [KSerializer] for [PlaybackConfig] that fills in the default values for missing fields when deserializing
 * and only writes fields differing from their defaults, unless the format asks for defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
internal object PlaybackConfigSerializer : KSerializer<PlaybackConfig> {
    /**
     * DecoderConfig is resolved contextually, so the actual serializer comes from the format's
     * serializers module at runtime; with no fallback, encoding or decoding a DecoderConfig fails
     * if the module does not register one.
     */
    private val decoderConfigSerializer: KSerializer<DecoderConfig> =
        ContextualSerializer(DecoderConfig::class, null, emptyArray())
    /**
     * These serializers are looked up once when the object is initialized and are reused by the
     * descriptor and by every element call.
     */
    private val seekModeSerializer: KSerializer<SeekMode> = serializer<SeekMode>()
    private val mediaFilterSerializer: KSerializer<MediaFilter> = serializer<MediaFilter>()

    /**
     * Declaration order gives the indices 0–11 used below, and an element added anywhere but the
     * end shifts every later index in both methods.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.PlaybackConfig") {
        element<Boolean>("autoplay", isOptional = true)
        element<Boolean>("muted", isOptional = true)
        element<Boolean>("timeShift", isOptional = true)
        element("videoCodecPriority", ListSerializer(String.serializer()).descriptor, isOptional = true)
        element("audioCodecPriority", ListSerializer(String.serializer()).descriptor, isOptional = true)
        element("decoderConfig", decoderConfigSerializer.descriptor, isOptional = true)
        element<Boolean>("tunneledPlaybackEnabled", isOptional = true)
        element("seekMode", seekModeSerializer.descriptor, isOptional = true)
        element("audioFilter", mediaFilterSerializer.descriptor, isOptional = true)
        element("videoFilter", mediaFilterSerializer.descriptor, isOptional = true)
        element<Boolean>("handleAudioFocus", isOptional = true)
        element<Boolean>("handleAudioBecomingNoisy", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: PlaybackConfig) {
        encoder.encodeStructure(descriptor) {
            // For booleans whose default is false, only true is written unless defaults are
            // requested, and the same pattern applies to muted, tunneled playback and the two
            // audio flags.
            if (shouldEncodeElementDefault(descriptor, 0) || value.isAutoplayEnabled) {
                encodeBooleanElement(descriptor, 0, value.isAutoplayEnabled)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.isMuted) {
                encodeBooleanElement(descriptor, 1, value.isMuted)
            }
            // Time shift defaults to true, so the test is inverted: false is always written, and
            // true only when defaults are requested.
            if (shouldEncodeElementDefault(descriptor, 2) || !value.isTimeShiftEnabled) {
                encodeBooleanElement(descriptor, 2, value.isTimeShiftEnabled)
            }
            // Lists compare by content and order, so the same five codecs reordered, or a shorter
            // list such as avc and vp9, are written.
            if (shouldEncodeElementDefault(descriptor, 3) ||
                value.videoCodecPriority != listOf("av1", "hevc", "hvc", "vp9", "avc")
            ) {
                encodeSerializableElement(descriptor, 3, ListSerializer(String.serializer()), value.videoCodecPriority)
            }
            if (shouldEncodeElementDefault(descriptor, 4) ||
                value.audioCodecPriority != listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40")
            ) {
                encodeSerializableElement(descriptor, 4, ListSerializer(String.serializer()), value.audioCodecPriority)
            }
            // The default check compares against a new DecoderConfig() with !=.
            if (shouldEncodeElementDefault(descriptor, 5) || value.decoderConfig != DecoderConfig()) {
                encodeSerializableElement(descriptor, 5, decoderConfigSerializer, value.decoderConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.isTunneledPlaybackEnabled) {
                encodeBooleanElement(descriptor, 6, value.isTunneledPlaybackEnabled)
            }
            // Seek mode and both filters are written only when they differ from Exact and Loose
            // respectively, or when defaults are requested.
            if (shouldEncodeElementDefault(descriptor, 7) || value.seekMode != SeekMode.Exact) {
                encodeSerializableElement(descriptor, 7, seekModeSerializer, value.seekMode)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.audioFilter != MediaFilter.Loose) {
                encodeSerializableElement(descriptor, 8, mediaFilterSerializer, value.audioFilter)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.videoFilter != MediaFilter.Loose) {
                encodeSerializableElement(descriptor, 9, mediaFilterSerializer, value.videoFilter)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.handleAudioFocus) {
                encodeBooleanElement(descriptor, 10, value.handleAudioFocus)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.handleAudioBecomingNoisy) {
                encodeBooleanElement(descriptor, 11, value.handleAudioBecomingNoisy)
            }
        }
    }

    /**
     * Each local stays null until its element is read, and null selects the default in the
     * constructor call.
     */
    override fun deserialize(decoder: Decoder): PlaybackConfig {
        var isAutoplayEnabled: Boolean? = null
        var isMuted: Boolean? = null
        var isTimeShiftEnabled: Boolean? = null
        var videoCodecPriority: List<String>? = null
        var audioCodecPriority: List<String>? = null
        var decoderConfig: DecoderConfig? = null
        var isTunneledPlaybackEnabled: Boolean? = null
        var seekMode: SeekMode? = null
        var audioFilter: MediaFilter? = null
        var videoFilter: MediaFilter? = null
        var handleAudioFocus: Boolean? = null
        var handleAudioBecomingNoisy: Boolean? = null

        // The loop ends on DECODE_DONE, throws UnknownFieldException for an index above 11, and
        // lets a repeated element overwrite the earlier one.
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        isAutoplayEnabled =
                            decodeBooleanElement(descriptor, 0)
                    }
                    1 -> {
                        isMuted =
                            decodeBooleanElement(descriptor, 1)
                    }
                    2 -> {
                        isTimeShiftEnabled =
                            decodeBooleanElement(descriptor, 2)
                    }
                    // The previously decoded list is passed as the previous value, and a repeated
                    // element replaces it.
                    3 -> {
                        videoCodecPriority =
                            decodeSerializableElement(
                                descriptor,
                                3,
                                ListSerializer(String.serializer()),
                                videoCodecPriority,
                            )
                    }
                    4 -> {
                        audioCodecPriority =
                            decodeSerializableElement(
                                descriptor,
                                4,
                                ListSerializer(String.serializer()),
                                audioCodecPriority,
                            )
                    }
                    // The decode goes through the contextual serializer, so it needs the same
                    // module registration as encoding.
                    5 -> {
                        decoderConfig = decodeSerializableElement(
                            descriptor,
                            5,
                            decoderConfigSerializer,
                            decoderConfig,
                        )
                    }
                    6 -> {
                        isTunneledPlaybackEnabled =
                            decodeBooleanElement(descriptor, 6)
                    }
                    7 -> {
                        seekMode = decodeSerializableElement(descriptor, 7, seekModeSerializer, seekMode)
                    }
                    8 -> {
                        audioFilter = decodeSerializableElement(descriptor, 8, mediaFilterSerializer, audioFilter)
                    }
                    9 -> {
                        videoFilter = decodeSerializableElement(descriptor, 9, mediaFilterSerializer, videoFilter)
                    }
                    10 -> {
                        handleAudioFocus =
                            decodeBooleanElement(descriptor, 10)
                    }
                    11 -> {
                        handleAudioBecomingNoisy =
                            decodeBooleanElement(descriptor, 11)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The arguments are positional, so their order must match the constructor; the ninth is
        // always null and is never read from the input, and the fallbacks mirror the defaults that
        // serialize skips.
        return PlaybackConfig(
            isAutoplayEnabled ?: false,
            isMuted ?: false,
            isTimeShiftEnabled ?: true,
            videoCodecPriority ?: listOf("av1", "hevc", "hvc", "vp9", "avc"),
            audioCodecPriority ?: listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40"),
            decoderConfig ?: DecoderConfig(),
            isTunneledPlaybackEnabled ?: false,
            seekMode ?: SeekMode.Exact,
            null,
            audioFilter ?: MediaFilter.Loose,
            videoFilter ?: MediaFilter.Loose,
            handleAudioFocus ?: false,
            handleAudioBecomingNoisy ?: false,
        )
    }
}
