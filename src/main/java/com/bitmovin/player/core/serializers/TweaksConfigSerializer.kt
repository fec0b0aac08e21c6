/*
 * Converts TweaksConfig to and from any kotlinx.serialization format by hand, using one descriptor
 * of 28 optional elements whose indices both directions share. serialize walks the indices in
 * order and writes an element only when the format asks for defaults or the value differs from the
 * default written inline in that branch. deserialize reads elements in whatever order the decoder
 * yields them, records each seen index as a bit in an Int mask, and then builds the config, giving
 * every unseen element the same default that serialize compares against. The defaults, the index
 * numbers and the descriptor's element order must change together, or values left out on write
 * come back different on read.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.BandwidthMeterType
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.ForceReuseVideoCodecReason
import com.bitmovin.player.api.LoadErrorFallbackConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.recovery.RetryPlaybackConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.serializer

/**
 * UNCHECKED_CAST covers the cast of the nullable polymorphic fallback to
 * KSerializer<LoadErrorFallbackConfig> at index 19; MagicNumber covers the literal indices and
 * defaults.
 */
@Suppress("MagicNumber", "TooManyFunctions", "UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object TweaksConfigSerializer : KSerializer<TweaksConfig> {
    /**
     * Name-based formats such as JSON read and write the serial name and the element names, while
     * the position of each addElement call fixes its index. The 28 passed as the element count
     * must match the number of addElement calls. Passing true marks every element optional, so a
     * decoder may leave any of them out without an error, and deserialize then supplies the
     * default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.TweaksConfig",
        null,
        28,
    ).apply {
        // Index 0. The order of these calls is the contract with the literal indices in serialize
        // and deserialize, so inserting a name anywhere but the end shifts every later index.
        addElement("timeChangedInterval", true)
        addElement("languagePropertyNormalization", true)
        addElement("localDynamicDashWindowUpdateInterval", true)
        addElement("useFiletypeExtractorFallbackForHls", true)
        addElement("useDrmSessionForClearPeriods", true)
        addElement("useDrmSessionForClearSources", true)
        addElement("devicesThatRequireSurfaceWorkaround", true)
        addElement("discardAdsWhileCasting", true)
        addElement("allowChunklessPreparationForHls", true)
        addElement("allowChunklessPreparationForHlsStreamingAds", true)
        addElement("minForwardBufferLevelForQualityIncrease", true)
        addElement("maxForwardBufferLevelForQualityDecrease", true)
        addElement("enableMainContentDecodingDuringAds", true)
        addElement("assumeEmsgMetadataForHlsChunklessPreparations", true)
        addElement("forceReuseVideoCodecReasons", true)
        addElement("releasePlayerTimeout", true)
        addElement("detachSurfaceTimeout", true)
        addElement("disableAudioTracksWhileInBackground", true)
        addElement("disableVideoTracksWhileInBackground", true)
        addElement("loadErrorFallbackConfig", true)
        addElement("reuseAdsLoaderAcrossImaAds", true)
        addElement("bandwidthMeterType", true)
        addElement("attemptVideoFreezeRecovery", true)
        addElement("parseSubtitlesDuringExtraction", true)
        addElement("httpResponseTypesToPreprocess", true)
        addElement("enableDrmLicenseRenewRetry", true)
        addElement("constantBitrateSeekingEnabled", true)
        // Index 27, the last. A 29th element would still fit in the single Int bit mask used by
        // deserialize, which has room for indices up to 31.
        addElement("enableHlsInterstitials", true)
    }

    /**
     * Opens one structure for the descriptor and writes each element in index order;
     * encodeStructure ends the structure afterwards. Each branch tests shouldEncodeElementDefault
     * first, which is true when the format is set to encode defaults (for example Json with
     * encodeDefaults). Otherwise only values that differ from the default are written.
     */
    override fun serialize(encoder: Encoder, value: TweaksConfig) {
        encoder.encodeStructure(descriptor) {
            // The default is 0.2. With defaults not encoded, 0.2 is skipped and 0.5 is written.
            // The test is exact Double inequality, so 0.2000001 is written as well.
            if (shouldEncodeElementDefault(descriptor, 0) || value.timeChangedInterval != 0.2) {
                encodeDoubleElement(descriptor, 0, value.timeChangedInterval)
            }
            // Elements whose default is true are tested negated, so only false is written. The
            // same pattern holds at indices 9, 23 and 27.
            if (shouldEncodeElementDefault(descriptor, 1) || !value.languagePropertyNormalization) {
                encodeBooleanElement(descriptor, 1, value.languagePropertyNormalization)
            }
            // Nullable elements default to null and are written only when set. With encodeDefaults
            // on, a null goes out as an explicit null through the nullable path.
            if (shouldEncodeElementDefault(descriptor, 2) || value.localDynamicDashWindowUpdateInterval != null) {
                encodeNullableSerializableElement(descriptor, 2, Double.serializer(), value.localDynamicDashWindowUpdateInterval)
            }
            // Boolean elements whose default is false are written only when true.
            if (shouldEncodeElementDefault(descriptor, 3) || value.useFiletypeExtractorFallbackForHls) {
                encodeBooleanElement(descriptor, 3, value.useFiletypeExtractorFallbackForHls)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.useDrmSessionForClearPeriods) {
                encodeBooleanElement(descriptor, 4, value.useDrmSessionForClearPeriods)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.useDrmSessionForClearSources) {
                encodeBooleanElement(descriptor, 5, value.useDrmSessionForClearSources)
            }
            // Any empty list equals emptyList, so an empty list is skipped whatever its class.
            // DeviceDescription is resolved contextually from the format's serializers module at
            // run time, and no fallback is given, so writing entries needs that registration.
            if (shouldEncodeElementDefault(descriptor, 6) || value.devicesThatRequireSurfaceWorkaround != emptyList<Any>()) {
                encodeSerializableElement(descriptor, 6, ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())), value.devicesThatRequireSurfaceWorkaround)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.discardAdsWhileCasting) {
                encodeBooleanElement(descriptor, 7, value.discardAdsWhileCasting)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.allowChunklessPreparationForHls) {
                encodeBooleanElement(descriptor, 8, value.allowChunklessPreparationForHls)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || !value.allowChunklessPreparationForHlsStreamingAds) {
                encodeBooleanElement(descriptor, 9, value.allowChunklessPreparationForHlsStreamingAds)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.minForwardBufferLevelForQualityIncrease != null) {
                encodeNullableSerializableElement(descriptor, 10, Double.serializer(), value.minForwardBufferLevelForQualityIncrease)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.maxForwardBufferLevelForQualityDecrease != null) {
                encodeNullableSerializableElement(descriptor, 11, Double.serializer(), value.maxForwardBufferLevelForQualityDecrease)
            }
            // This Boolean is nullable, so it goes through the nullable path and has three states.
            // Null is skipped; true and false are both written.
            if (shouldEncodeElementDefault(descriptor, 12) || value.enableMainContentDecodingDuringAds != null) {
                encodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), value.enableMainContentDecodingDuringAds)
            }
            if (shouldEncodeElementDefault(descriptor, 13) || value.assumeEmsgMetadataForHlsChunklessPreparations) {
                encodeBooleanElement(descriptor, 13, value.assumeEmsgMetadataForHlsChunklessPreparations)
            }
            // Set equality ignores order and class, so any empty set is skipped. Entries are
            // written by the serializer that serializer<ForceReuseVideoCodecReason>() resolves.
            if (shouldEncodeElementDefault(descriptor, 14) || value.forceReuseVideoCodecReasons != emptySet<Any>()) {
                encodeSerializableElement(descriptor, 14, SetSerializer(serializer<ForceReuseVideoCodecReason>()), value.forceReuseVideoCodecReasons)
            }
            if (shouldEncodeElementDefault(descriptor, 15) || value.releasePlayerTimeout != null) {
                encodeNullableSerializableElement(descriptor, 15, Double.serializer(), value.releasePlayerTimeout)
            }
            if (shouldEncodeElementDefault(descriptor, 16) || value.detachSurfaceTimeout != null) {
                encodeNullableSerializableElement(descriptor, 16, Double.serializer(), value.detachSurfaceTimeout)
            }
            if (shouldEncodeElementDefault(descriptor, 17) || value.disableAudioTracksWhileInBackground) {
                encodeBooleanElement(descriptor, 17, value.disableAudioTracksWhileInBackground)
            }
            if (shouldEncodeElementDefault(descriptor, 18) || value.disableVideoTracksWhileInBackground) {
                encodeBooleanElement(descriptor, 18, value.disableVideoTracksWhileInBackground)
            }
            if (shouldEncodeElementDefault(descriptor, 19) || value.loadErrorFallbackConfig != null) {
                // LoadErrorFallbackConfig is looked up in the serializers module first and falls
                // back to polymorphic serialization. The fallback's nullable wrapper is cast to
                // the non-null type that ContextualSerializer takes. The same serializer
                // expression is repeated in deserialize, and the two must stay identical for a
                // written value to read back.
                encodeNullableSerializableElement(descriptor, 19, ContextualSerializer(LoadErrorFallbackConfig::class, PolymorphicSerializer(LoadErrorFallbackConfig::class).nullable as KSerializer<LoadErrorFallbackConfig>, emptyArray()), value.loadErrorFallbackConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 20) || value.reuseAdsLoaderAcrossImaAds) {
                encodeBooleanElement(descriptor, 20, value.reuseAdsLoaderAcrossImaAds)
            }
            // The default is a fresh BandwidthMeterType.Default() compared through equals, so
            // whether a default meter is left out depends on that type's equality.
            // PolymorphicSerializer records which subtype was written, so every subtype written
            // here must be resolvable from the format's serializers module.
            if (shouldEncodeElementDefault(descriptor, 21) || value.bandwidthMeterType != BandwidthMeterType.Default()) {
                encodeSerializableElement(descriptor, 21, PolymorphicSerializer(BandwidthMeterType::class), value.bandwidthMeterType)
            }
            if (shouldEncodeElementDefault(descriptor, 22) || value.attemptVideoFreezeRecovery) {
                encodeBooleanElement(descriptor, 22, value.attemptVideoFreezeRecovery)
            }
            if (shouldEncodeElementDefault(descriptor, 23) || !value.parseSubtitlesDuringExtraction) {
                encodeBooleanElement(descriptor, 23, value.parseSubtitlesDuringExtraction)
            }
            // List equality is order-sensitive. The same request types in another order, or with
            // one entry fewer, are written in full. This list must match the default built in
            // deserialize entry for entry.
            if (shouldEncodeElementDefault(descriptor, 24) || value.httpResponseTypesToPreprocess != listOf(
                    HttpRequestType.ManifestDash,
                    HttpRequestType.ManifestHlsMaster,
                    HttpRequestType.ManifestHlsVariant,
                    HttpRequestType.ManifestSmooth,
                    HttpRequestType.MediaAudio,
                    HttpRequestType.MediaVideo,
                    HttpRequestType.MediaSubtitles,
                    HttpRequestType.MediaThumbnails,
                    HttpRequestType.DrmLicenseWidevine,
                    HttpRequestType.DrmLicenseNagraConnect,
                    HttpRequestType.DrmLicensePlayReady,
                    HttpRequestType.KeyHlsAes,
                    HttpRequestType.HlsInterstitialsAssetList,
                    HttpRequestType.Unknown,
                )
            ) {
                // Entries are written in list order by the serializer that
                // serializer<HttpRequestType>() resolves.
                encodeSerializableElement(descriptor, 24, ListSerializer(serializer<HttpRequestType>()), value.httpResponseTypesToPreprocess)
            }
            if (shouldEncodeElementDefault(descriptor, 25) || value.enableDrmLicenseRenewRetry) {
                encodeBooleanElement(descriptor, 25, value.enableDrmLicenseRenewRetry)
            }
            if (shouldEncodeElementDefault(descriptor, 26) || value.constantBitrateSeekingEnabled) {
                encodeBooleanElement(descriptor, 26, value.constantBitrateSeekingEnabled)
            }
            if (shouldEncodeElementDefault(descriptor, 27) || !value.enableHlsInterstitials) {
                encodeBooleanElement(descriptor, 27, value.enableHlsInterstitials)
            }
        }
    }

    /**
     * decodeStructure opens the structure, runs the block and ends the structure before returning
     * the built TweaksConfig. Each element has a nullable local that stays null until its index is
     * decoded. Because of that, a missing element and one decoded as null are told apart only by
     * bitMask0.
     */
    override fun deserialize(decoder: Decoder): TweaksConfig {
        return decoder.decodeStructure(descriptor) {
            var timeChangedInterval: Double? = null
            var languagePropertyNormalization: Boolean? = null
            var localDynamicDashWindowUpdateInterval: Double? = null
            var useFiletypeExtractorFallbackForHls: Boolean? = null
            var useDrmSessionForClearPeriods: Boolean? = null
            var useDrmSessionForClearSources: Boolean? = null
            var devicesThatRequireSurfaceWorkaround: List<DeviceDescription>? = null
            var discardAdsWhileCasting: Boolean? = null
            var allowChunklessPreparationForHls: Boolean? = null
            var allowChunklessPreparationForHlsStreamingAds: Boolean? = null
            var minForwardBufferLevelForQualityIncrease: Double? = null
            var maxForwardBufferLevelForQualityDecrease: Double? = null
            var enableMainContentDecodingDuringAds: Boolean? = null
            var assumeEmsgMetadataForHlsChunklessPreparations: Boolean? = null
            var forceReuseVideoCodecReasons: Set<ForceReuseVideoCodecReason>? = null
            var releasePlayerTimeout: Double? = null
            var detachSurfaceTimeout: Double? = null
            var disableAudioTracksWhileInBackground: Boolean? = null
            var disableVideoTracksWhileInBackground: Boolean? = null
            var loadErrorFallbackConfig: LoadErrorFallbackConfig? = null
            var reuseAdsLoaderAcrossImaAds: Boolean? = null
            var bandwidthMeterType: BandwidthMeterType? = null
            var attemptVideoFreezeRecovery: Boolean? = null
            var parseSubtitlesDuringExtraction: Boolean? = null
            var httpResponseTypesToPreprocess: List<HttpRequestType>? = null
            var enableDrmLicenseRenewRetry: Boolean? = null
            var constantBitrateSeekingEnabled: Boolean? = null
            var enableHlsInterstitials: Boolean? = null
            // Bit n is set once index n has been decoded. For input holding only indices 3 and 7,
            // the mask ends as 8 or 128 = 136, so every other element takes its default. Each bit
            // is set right after its local is assigned, so the !! on non-null elements below
            // cannot fail.
            var bitMask0 = 0
            // Elements may arrive in any order, and an index may repeat. When it does, the later
            // value wins and the bit is simply set again.
            decodeLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // Index 0 is read with the primitive double decoder, matching
                    // encodeDoubleElement in serialize.
                    0 -> {
                        timeChangedInterval = decodeDoubleElement(descriptor, 0)
                        bitMask0 = bitMask0 or (1 shl 0)
                    }
                    1 -> {
                        languagePropertyNormalization = decodeBooleanElement(descriptor, 1)
                        bitMask0 = bitMask0 or (1 shl 1)
                    }
                    2 -> {
                        // An explicit null still sets bit 2, so a null in the input and a missing
                        // element both produce null.
                        localDynamicDashWindowUpdateInterval = decodeNullableSerializableElement(descriptor, 2, Double.serializer(), localDynamicDashWindowUpdateInterval)
                        bitMask0 = bitMask0 or (1 shl 2)
                    }
                    3 -> {
                        useFiletypeExtractorFallbackForHls = decodeBooleanElement(descriptor, 3)
                        bitMask0 = bitMask0 or (1 shl 3)
                    }
                    4 -> {
                        useDrmSessionForClearPeriods = decodeBooleanElement(descriptor, 4)
                        bitMask0 = bitMask0 or (1 shl 4)
                    }
                    5 -> {
                        useDrmSessionForClearSources = decodeBooleanElement(descriptor, 5)
                        bitMask0 = bitMask0 or (1 shl 5)
                    }
                    6 -> {
                        // The current local is passed as the previous value. This lets a format
                        // that spreads a collection over repeated elements merge them instead of
                        // keeping only the last part.
                        devicesThatRequireSurfaceWorkaround = decodeSerializableElement(descriptor, 6, ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())), devicesThatRequireSurfaceWorkaround)
                        bitMask0 = bitMask0 or (1 shl 6)
                    }
                    7 -> {
                        discardAdsWhileCasting = decodeBooleanElement(descriptor, 7)
                        bitMask0 = bitMask0 or (1 shl 7)
                    }
                    8 -> {
                        allowChunklessPreparationForHls = decodeBooleanElement(descriptor, 8)
                        bitMask0 = bitMask0 or (1 shl 8)
                    }
                    9 -> {
                        allowChunklessPreparationForHlsStreamingAds = decodeBooleanElement(descriptor, 9)
                        bitMask0 = bitMask0 or (1 shl 9)
                    }
                    10 -> {
                        minForwardBufferLevelForQualityIncrease = decodeNullableSerializableElement(descriptor, 10, Double.serializer(), minForwardBufferLevelForQualityIncrease)
                        bitMask0 = bitMask0 or (1 shl 10)
                    }
                    11 -> {
                        maxForwardBufferLevelForQualityDecrease = decodeNullableSerializableElement(descriptor, 11, Double.serializer(), maxForwardBufferLevelForQualityDecrease)
                        bitMask0 = bitMask0 or (1 shl 11)
                    }
                    12 -> {
                        enableMainContentDecodingDuringAds = decodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), enableMainContentDecodingDuringAds)
                        bitMask0 = bitMask0 or (1 shl 12)
                    }
                    13 -> {
                        assumeEmsgMetadataForHlsChunklessPreparations = decodeBooleanElement(descriptor, 13)
                        bitMask0 = bitMask0 or (1 shl 13)
                    }
                    14 -> {
                        forceReuseVideoCodecReasons = decodeSerializableElement(descriptor, 14, SetSerializer(serializer<ForceReuseVideoCodecReason>()), forceReuseVideoCodecReasons)
                        bitMask0 = bitMask0 or (1 shl 14)
                    }
                    15 -> {
                        releasePlayerTimeout = decodeNullableSerializableElement(descriptor, 15, Double.serializer(), releasePlayerTimeout)
                        bitMask0 = bitMask0 or (1 shl 15)
                    }
                    16 -> {
                        detachSurfaceTimeout = decodeNullableSerializableElement(descriptor, 16, Double.serializer(), detachSurfaceTimeout)
                        bitMask0 = bitMask0 or (1 shl 16)
                    }
                    17 -> {
                        disableAudioTracksWhileInBackground = decodeBooleanElement(descriptor, 17)
                        bitMask0 = bitMask0 or (1 shl 17)
                    }
                    18 -> {
                        disableVideoTracksWhileInBackground = decodeBooleanElement(descriptor, 18)
                        bitMask0 = bitMask0 or (1 shl 18)
                    }
                    19 -> {
                        // Uses the same contextual serializer with polymorphic fallback as
                        // serialize, so reading a value needs the same module registration as
                        // writing it.
                        loadErrorFallbackConfig = decodeNullableSerializableElement(descriptor, 19, ContextualSerializer(LoadErrorFallbackConfig::class, PolymorphicSerializer(LoadErrorFallbackConfig::class).nullable as KSerializer<LoadErrorFallbackConfig>, emptyArray()), loadErrorFallbackConfig)
                        bitMask0 = bitMask0 or (1 shl 19)
                    }
                    20 -> {
                        reuseAdsLoaderAcrossImaAds = decodeBooleanElement(descriptor, 20)
                        bitMask0 = bitMask0 or (1 shl 20)
                    }
                    21 -> {
                        // The polymorphic serializer picks the subtype from the input. A subtype
                        // the module cannot resolve fails decoding unless the module supplies a
                        // default deserializer; it does not fall back to Default().
                        bandwidthMeterType = decodeSerializableElement(descriptor, 21, PolymorphicSerializer(BandwidthMeterType::class), bandwidthMeterType)
                        bitMask0 = bitMask0 or (1 shl 21)
                    }
                    22 -> {
                        attemptVideoFreezeRecovery = decodeBooleanElement(descriptor, 22)
                        bitMask0 = bitMask0 or (1 shl 22)
                    }
                    23 -> {
                        parseSubtitlesDuringExtraction = decodeBooleanElement(descriptor, 23)
                        bitMask0 = bitMask0 or (1 shl 23)
                    }
                    24 -> {
                        httpResponseTypesToPreprocess = decodeSerializableElement(descriptor, 24, ListSerializer(serializer<HttpRequestType>()), httpResponseTypesToPreprocess)
                        bitMask0 = bitMask0 or (1 shl 24)
                    }
                    25 -> {
                        enableDrmLicenseRenewRetry = decodeBooleanElement(descriptor, 25)
                        bitMask0 = bitMask0 or (1 shl 25)
                    }
                    26 -> {
                        constantBitrateSeekingEnabled = decodeBooleanElement(descriptor, 26)
                        bitMask0 = bitMask0 or (1 shl 26)
                    }
                    27 -> {
                        enableHlsInterstitials = decodeBooleanElement(descriptor, 27)
                        bitMask0 = bitMask0 or (1 shl 27)
                    }
                    // DECODE_DONE ends the loop. Any other index outside 0 to 27, including the
                    // UNKNOWN_NAME value some decoders return for unrecognised names, raises
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break@decodeLoop
                    else -> throw UnknownFieldException(index)
                }
            }
            // Each argument tests its bit. A clear bit means the default is used, and that default
            // must equal the value serialize leaves out; a set bit means the decoded local is
            // used. For example, an empty object gives mask 0, so timeChangedInterval is 0.2,
            // languagePropertyNormalization is true and bandwidthMeterType is a new Default().
            // Nullable elements take the local without !!, since an explicit null is a valid
            // decoded value.
            TweaksConfig(
                timeChangedInterval = if (bitMask0 and (1 shl 0) == 0) 0.2 else timeChangedInterval!!,
                languagePropertyNormalization = if (bitMask0 and (1 shl 1) == 0) true else languagePropertyNormalization!!,
                localDynamicDashWindowUpdateInterval = if (bitMask0 and (1 shl 2) == 0) null else localDynamicDashWindowUpdateInterval,
                useFiletypeExtractorFallbackForHls = if (bitMask0 and (1 shl 3) == 0) false else useFiletypeExtractorFallbackForHls!!,
                useDrmSessionForClearPeriods = if (bitMask0 and (1 shl 4) == 0) false else useDrmSessionForClearPeriods!!,
                useDrmSessionForClearSources = if (bitMask0 and (1 shl 5) == 0) false else useDrmSessionForClearSources!!,
                devicesThatRequireSurfaceWorkaround = if (bitMask0 and (1 shl 6) == 0) emptyList() else devicesThatRequireSurfaceWorkaround!!,
                discardAdsWhileCasting = if (bitMask0 and (1 shl 7) == 0) false else discardAdsWhileCasting!!,
                allowChunklessPreparationForHls = if (bitMask0 and (1 shl 8) == 0) false else allowChunklessPreparationForHls!!,
                allowChunklessPreparationForHlsStreamingAds = if (bitMask0 and (1 shl 9) == 0) true else allowChunklessPreparationForHlsStreamingAds!!,
                minForwardBufferLevelForQualityIncrease = if (bitMask0 and (1 shl 10) == 0) null else minForwardBufferLevelForQualityIncrease,
                maxForwardBufferLevelForQualityDecrease = if (bitMask0 and (1 shl 11) == 0) null else maxForwardBufferLevelForQualityDecrease,
                enableMainContentDecodingDuringAds = if (bitMask0 and (1 shl 12) == 0) null else enableMainContentDecodingDuringAds,
                assumeEmsgMetadataForHlsChunklessPreparations = if (bitMask0 and (1 shl 13) == 0) false else assumeEmsgMetadataForHlsChunklessPreparations!!,
                forceReuseVideoCodecReasons = if (bitMask0 and (1 shl 14) == 0) emptySet() else forceReuseVideoCodecReasons!!,
                releasePlayerTimeout = if (bitMask0 and (1 shl 15) == 0) null else releasePlayerTimeout,
                detachSurfaceTimeout = if (bitMask0 and (1 shl 16) == 0) null else detachSurfaceTimeout,
                disableAudioTracksWhileInBackground = if (bitMask0 and (1 shl 17) == 0) false else disableAudioTracksWhileInBackground!!,
                disableVideoTracksWhileInBackground = if (bitMask0 and (1 shl 18) == 0) false else disableVideoTracksWhileInBackground!!,
                loadErrorFallbackConfig = if (bitMask0 and (1 shl 19) == 0) null else loadErrorFallbackConfig,
                reuseAdsLoaderAcrossImaAds = if (bitMask0 and (1 shl 20) == 0) false else reuseAdsLoaderAcrossImaAds!!,
                bandwidthMeterType = if (bitMask0 and (1 shl 21) == 0) BandwidthMeterType.Default() else bandwidthMeterType!!,
                attemptVideoFreezeRecovery = if (bitMask0 and (1 shl 22) == 0) false else attemptVideoFreezeRecovery!!,
                parseSubtitlesDuringExtraction = if (bitMask0 and (1 shl 23) == 0) true else parseSubtitlesDuringExtraction!!,
                httpResponseTypesToPreprocess = if (bitMask0 and (1 shl 24) == 0) listOf(HttpRequestType.ManifestDash, HttpRequestType.ManifestHlsMaster, HttpRequestType.ManifestHlsVariant, HttpRequestType.ManifestSmooth, HttpRequestType.MediaAudio, HttpRequestType.MediaVideo, HttpRequestType.MediaSubtitles, HttpRequestType.MediaThumbnails, HttpRequestType.DrmLicenseWidevine, HttpRequestType.DrmLicenseNagraConnect, HttpRequestType.DrmLicensePlayReady, HttpRequestType.KeyHlsAes, HttpRequestType.HlsInterstitialsAssetList, HttpRequestType.Unknown) else httpResponseTypesToPreprocess!!,
                enableDrmLicenseRenewRetry = if (bitMask0 and (1 shl 25) == 0) false else enableDrmLicenseRenewRetry!!,
                constantBitrateSeekingEnabled = if (bitMask0 and (1 shl 26) == 0) false else constantBitrateSeekingEnabled!!,
                // Not part of the serialized form; always falls back to the suggested action.
                retryPlaybackConfig = RetryPlaybackConfig { context ->
                    context.suggestedAction
                },
                enableHlsInterstitials = if (bitMask0 and (1 shl 27) == 0) true else enableHlsInterstitials!!,
            )
        }
    }
}
