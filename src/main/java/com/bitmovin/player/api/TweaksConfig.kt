package com.bitmovin.player.api

import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.recovery.RetryPlaybackConfig
import com.bitmovin.player.core.renderer.MediaCodecAdapterFactoryTransformer

/** Fine-tuning of the player's internals; every default is the player's usual behaviour. */
data class TweaksConfig @JvmOverloads constructor(
    val timeChangedInterval: Double = 0.2,
    val languagePropertyNormalization: Boolean = true,
    val localDynamicDashWindowUpdateInterval: Double? = null,
    val useFiletypeExtractorFallbackForHls: Boolean = false,
    val useDrmSessionForClearPeriods: Boolean = false,
    val useDrmSessionForClearSources: Boolean = false,
    val discardAdsWhileCasting: Boolean = false,
    val allowChunklessPreparationForHls: Boolean = false,
    val allowChunklessPreparationForHlsStreamingAds: Boolean = true,
    val minForwardBufferLevelForQualityIncrease: Double? = null,
    val maxForwardBufferLevelForQualityDecrease: Double? = null,
    val enableMainContentDecodingDuringAds: Boolean? = null,
    val assumeEmsgMetadataForHlsChunklessPreparations: Boolean = false,
    val forceReuseVideoCodecReasons: Set<ForceReuseVideoCodecReason> = emptySet(),
    val releasePlayerTimeout: Double? = null,
    val detachSurfaceTimeout: Double? = null,
    val disableAudioTracksWhileInBackground: Boolean = false,
    val disableVideoTracksWhileInBackground: Boolean = false,
    val reuseAdsLoaderAcrossImaAds: Boolean = false,
    val attemptVideoFreezeRecovery: Boolean = false,
    val parseSubtitlesDuringExtraction: Boolean = true,
    val httpResponseTypesToPreprocess: List<HttpRequestType> = HttpRequestType.entries.filter {
        it != HttpRequestType.MediaProgressive
    },
    val enableDrmLicenseRenewRetry: Boolean = false,
    val constantBitrateSeekingEnabled: Boolean = false,
    val enableHlsInterstitials: Boolean = true,
    /** By default a failed playback takes the action the player suggests. */
    val retryPlaybackConfig: RetryPlaybackConfig = RetryPlaybackConfig { it.suggestedAction },
    /** Devices whose decoders need the surface workaround when the video surface changes. */
    val devicesThatRequireSurfaceWorkaround: List<DeviceDescription> = emptyList(),
    /** Wraps the codec adapter factory the renderers use; null keeps media3's own. */
    val mediaCodecAdapterFactoryTransformer: MediaCodecAdapterFactoryTransformer? = null,
)
