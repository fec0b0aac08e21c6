/*
 * Builds the kotlinx.serialization Json instances the player uses to turn its events, sources,
 * configs, ads and metadata into JSON and back, and hands them out through getters or a public
 * property. Each instance is created on first access by a lazy initializer and then reused. The
 * default one runs setupSerializersModuleBuilder, which registers the event serializers first and
 * then the source, config, ad and metadata ones. All four instances share the same settings:
 * unknown keys are skipped, defaults are written, and polymorphic values carry their subclass name
 * under "jvmType". The offline, cast and source-config instances register only a narrow set, so a
 * contextual or polymorphic lookup for a class that only the default module registers fails in
 * them.
 */
package com.bitmovin.player.core.dispatch2

import android.graphics.Bitmap
import android.net.Uri
import com.bitmovin.player.api.BandwidthEstimationMode
import com.bitmovin.player.api.BandwidthMeterType
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.HlsConfig
import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.LoadErrorFallbackConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdBreakConfig
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.api.advertising.LinearAdUiConfig
import com.bitmovin.player.api.advertising.OverlayAd
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import com.bitmovin.player.api.advertising.ima.ImaAdTagConfig
import com.bitmovin.player.api.advertising.interstitials.InterstitialsConfig
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import com.bitmovin.player.api.advertising.vast.VastAdData
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.decoder.DecoderConfig
import com.bitmovin.player.model.drm.DrmData
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.api.metadata.emsg.EventMessage
import com.bitmovin.player.api.metadata.id3.ApicFrame
import com.bitmovin.player.api.metadata.id3.BinaryFrame
import com.bitmovin.player.api.metadata.id3.ChapterFrame
import com.bitmovin.player.api.metadata.id3.ChapterTocFrame
import com.bitmovin.player.api.metadata.id3.CommentFrame
import com.bitmovin.player.api.metadata.id3.GeobFrame
import com.bitmovin.player.api.metadata.id3.Id3Frame
import com.bitmovin.player.api.metadata.id3.PrivFrame
import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import com.bitmovin.player.api.metadata.scte.ScteMessage
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceAdaptationConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceNetworkConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.casting.data.caf.CafSourceOptions
import com.bitmovin.player.core.ad.InternalAd
import com.bitmovin.player.core.ad.DefaultAdBreak
import com.bitmovin.player.core.ad.DefaultAdConfig
import com.bitmovin.player.core.ad.DefaultLinearAd
import com.bitmovin.player.core.ad.DefaultOverlayAd
import com.bitmovin.player.core.ads2.DefaultAdData
import com.bitmovin.player.core.ads2.BitmovinAdBreak
import com.bitmovin.player.core.ima.DefaultImaAdBreak
import com.bitmovin.player.core.ima.AdBreakConfigBase
import com.bitmovin.player.core.ima.DefaultImaAdData
import com.bitmovin.player.core.interstitial.InterstitialLinearAd
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.PlayerSource
import com.bitmovin.player.core.serializers.CueExitSerializer
import com.bitmovin.player.core.serializers.HttpStatusCodeSerializer
import com.bitmovin.player.core.serializers.VrConfigSerializer
import com.bitmovin.player.core.serializers.ApicFrameSerializer
import com.bitmovin.player.core.serializers.DateRangeMetadataSerializer
import com.bitmovin.player.core.serializers.SourceLoadEventSerializer
import com.bitmovin.player.core.serializers.SourceErrorEventSerializer
import com.bitmovin.player.core.serializers.VrStereoChangedEventSerializer
import com.bitmovin.player.core.serializers.SourceLoadedSerializer
import com.bitmovin.player.core.serializers.SourceWarningSerializer
import com.bitmovin.player.core.serializers.VrViewingDirectionChangeSerializer
import com.bitmovin.player.core.serializers.AudioAddedSerializer
import com.bitmovin.player.core.serializers.DecoderConfigSerializer
import com.bitmovin.player.core.serializers.LowLatencyConfigSerializer
import com.bitmovin.player.core.serializers.SourceLiveConfigSerializer
import com.bitmovin.player.core.serializers.VrViewingDirectionChangedSerializer
import com.bitmovin.player.core.serializers.AudioChangedSerializer
import com.bitmovin.player.core.serializers.AudioDownloadQualityChangedSerializer
import com.bitmovin.player.core.serializers.PlayerStateHolder
import com.bitmovin.player.core.serializers.LowLatencySynchronizationConfigSerializer
import com.bitmovin.player.core.serializers.SourceNetworkConfigSerializer
import com.bitmovin.player.core.serializers.VrViewingWindowConfigSerializer
import com.bitmovin.player.core.serializers.AudioPlaybackQualityChangedSerializer
import com.bitmovin.player.core.serializers.MediaTrackRoleSerializer
import com.bitmovin.player.core.serializers.AudioQualitiesChangedSerializer
import com.bitmovin.player.core.serializers.AdConfigSerializer
import com.bitmovin.player.core.serializers.MetadataEventSerializer
import com.bitmovin.player.core.serializers.SourceRemovedSerializer
import com.bitmovin.player.core.serializers.MetadataParsedSerializer
import com.bitmovin.player.core.serializers.AudioQualityAddedSerializer
import com.bitmovin.player.core.serializers.BitmovinAdDataSerializer
import com.bitmovin.player.core.serializers.MetadataSerializer
import com.bitmovin.player.core.serializers.AudioQualityChangedSerializer
import com.bitmovin.player.core.serializers.AudioQualityRemovedSerializer
import com.bitmovin.player.core.serializers.DefaultImaAdBreakConfigSerializer
import com.bitmovin.player.core.serializers.StallEndedSerializer
import com.bitmovin.player.core.serializers.AudioQualitySerializer
import com.bitmovin.player.core.serializers.ModelNameSerializer
import com.bitmovin.player.core.serializers.StallStartedSerializer
import com.bitmovin.player.core.serializers.AudioRemovedSerializer
import com.bitmovin.player.core.serializers.DefaultImaAdBreakSerializer
import com.bitmovin.player.core.serializers.StyleConfigSerializer
import com.bitmovin.player.core.serializers.AudioTrackAddedSerializer
import com.bitmovin.player.core.serializers.MutedSerializer
import com.bitmovin.player.core.serializers.SubtitleAddedSerializer
import com.bitmovin.player.core.serializers.AudioTrackChangedSerializer
import com.bitmovin.player.core.serializers.ImaAdDataSerializer
import com.bitmovin.player.core.serializers.SubtitleChangedSerializer
import com.bitmovin.player.core.serializers.DeviceInfoProvider
import com.bitmovin.player.core.serializers.OfflineSourceConfigSerializer
import com.bitmovin.player.core.serializers.SubtitleRemovedSerializer
import com.bitmovin.player.core.serializers.AudioTrackRemovedSerializer
import com.bitmovin.player.core.serializers.AudioTrackSerializer
import com.bitmovin.player.core.serializers.DefaultOverlayAdSerializer
import com.bitmovin.player.core.serializers.SubtitleTrackAddedSerializer
import com.bitmovin.player.core.serializers.SubtitleTrackChangedSerializer
import com.bitmovin.player.core.serializers.DefaultSourceSerializer
import com.bitmovin.player.core.serializers.PausedSerializer
import com.bitmovin.player.core.serializers.SubtitleTrackRemovedSerializer
import com.bitmovin.player.core.serializers.AudioTracksChangedSerializer
import com.bitmovin.player.core.serializers.DestroySerializer
import com.bitmovin.player.core.serializers.PictureInPictureAvailabilityChangedSerializer
import com.bitmovin.player.core.serializers.SubtitleTrackSerializer
import com.bitmovin.player.core.serializers.ExponentialWeightedAverageSerializer
import com.bitmovin.player.core.serializers.DeviceNameSerializer
import com.bitmovin.player.core.serializers.PictureInPictureEnterSerializer
import com.bitmovin.player.core.serializers.SlidingPercentileSerializer
import com.bitmovin.player.core.serializers.DownloadFinishedSerializer
import com.bitmovin.player.core.serializers.PictureInPictureExitSerializer
import com.bitmovin.player.core.serializers.SubtitleTracksChangedSerializer
import com.bitmovin.player.core.serializers.PlaySerializer
import com.bitmovin.player.core.serializers.SynchronizationConfigEntrySerializer
import com.bitmovin.player.core.serializers.BandwidthMeterDefaultSerializer
import com.bitmovin.player.core.serializers.BandwidthMeterTypeSerializer
import com.bitmovin.player.core.serializers.PlaybackConfigSerializer
import com.bitmovin.player.core.serializers.TargetSynchronizationConfigSerializer
import com.bitmovin.player.core.serializers.PlaybackFinishedSerializer
import com.bitmovin.player.core.serializers.TextInformationFrameSerializer
import com.bitmovin.player.core.serializers.BinaryFrameSerializer
import com.bitmovin.player.core.serializers.DrmDataParsedSerializer
import com.bitmovin.player.core.serializers.PlayerConfigSerializer
import com.bitmovin.player.core.serializers.BitmapSerializer
import com.bitmovin.player.core.serializers.DrmDataSerializer
import com.bitmovin.player.core.serializers.ThumbnailSerializer
import com.bitmovin.player.core.serializers.TypedSerializer
import com.bitmovin.player.core.serializers.DroppedVideoFramesSerializer
import com.bitmovin.player.core.serializers.ErrorSerializer
import com.bitmovin.player.core.serializers.ActiveSerializer
import com.bitmovin.player.core.serializers.DurationChangedSerializer
import com.bitmovin.player.core.serializers.WarningEventSerializer
import com.bitmovin.player.core.serializers.ThumbnailTrackSerializer
import com.bitmovin.player.core.serializers.AdBreakFinishedSerializer
import com.bitmovin.player.core.serializers.AdBreakStartedSerializer
import com.bitmovin.player.core.serializers.BufferConfigSerializer
import com.bitmovin.player.core.serializers.DvrWindowExceededSerializer
import com.bitmovin.player.core.serializers.BufferMediaTypeConfigSerializer
import com.bitmovin.player.core.serializers.EventMessageSerializer
import com.bitmovin.player.core.serializers.PlayingEventSerializer
import com.bitmovin.player.core.serializers.TimeChangedEventSerializer
import com.bitmovin.player.core.serializers.AdClickedEventSerializer
import com.bitmovin.player.core.serializers.CafSourceOptionsSerializer
import com.bitmovin.player.core.serializers.PlaylistTransitionSerializer
import com.bitmovin.player.core.serializers.TimeShiftSerializer
import com.bitmovin.player.core.serializers.CastAvailableSerializer
import com.bitmovin.player.core.serializers.FullscreenDisabledSerializer
import com.bitmovin.player.core.serializers.PrivFrameSerializer
import com.bitmovin.player.core.serializers.TimeShiftedSerializer
import com.bitmovin.player.core.serializers.AdErrorSerializer
import com.bitmovin.player.core.serializers.CastPausedSerializer
import com.bitmovin.player.core.serializers.FullscreenEnabledSerializer
import com.bitmovin.player.core.serializers.AdFinishedSerializer
import com.bitmovin.player.core.serializers.CastPayloadSerializer
import com.bitmovin.player.core.serializers.FullscreenEnterSerializer
import com.bitmovin.player.core.serializers.ReadySerializer
import com.bitmovin.player.core.serializers.TweaksConfigSerializer
import com.bitmovin.player.core.serializers.CastPlaybackFinishedSerializer
import com.bitmovin.player.core.serializers.FullscreenExitSerializer
import com.bitmovin.player.core.serializers.RemoteControlConfigSerializer
import com.bitmovin.player.core.serializers.UniversalAdIdSerializer
import com.bitmovin.player.core.serializers.AdItemSerializer
import com.bitmovin.player.core.serializers.CastPlayingSerializer
import com.bitmovin.player.core.serializers.GeobFrameSerializer
import com.bitmovin.player.core.serializers.SourceUnloadedSerializer
import com.bitmovin.player.core.serializers.CastStartSerializer
import com.bitmovin.player.core.serializers.RenderFirstFrameSerializer
import com.bitmovin.player.core.serializers.UnmutedSerializer
import com.bitmovin.player.core.serializers.AdLinearityChangedSerializer
import com.bitmovin.player.core.serializers.CastStartedSerializer
import com.bitmovin.player.core.serializers.HlsConfigSerializer
import com.bitmovin.player.core.serializers.ScalingModeChangedSerializer
import com.bitmovin.player.core.serializers.UriSerializer
import com.bitmovin.player.core.serializers.AdManifestLoadSerializer
import com.bitmovin.player.core.serializers.CastStoppedSerializer
import com.bitmovin.player.core.serializers.UrlLinkFrameSerializer
import com.bitmovin.player.core.serializers.AdManifestLoadedSerializer
import com.bitmovin.player.core.serializers.CastTimeUpdatedSerializer
import com.bitmovin.player.core.serializers.ImpressionSerializer
import com.bitmovin.player.core.serializers.AdQuartileSerializer
import com.bitmovin.player.core.serializers.CastWaitingForDeviceSerializer
import com.bitmovin.player.core.serializers.InactiveSerializer
import com.bitmovin.player.core.serializers.ScteMessageSerializer
import com.bitmovin.player.core.serializers.OfflineContentSerializer
import com.bitmovin.player.core.serializers.AdScheduledSerializer
import com.bitmovin.player.core.serializers.ChapterFrameSerializer
import com.bitmovin.player.core.serializers.AdSkippedSerializer
import com.bitmovin.player.core.serializers.SeekPositionSerializer
import com.bitmovin.player.core.serializers.VideoDownloadQualityChangedSerializer
import com.bitmovin.player.core.serializers.AdSourceSerializer
import com.bitmovin.player.core.serializers.ChapterTocFrameSerializer
import com.bitmovin.player.core.serializers.DefaultLinearAdSerializer
import com.bitmovin.player.core.serializers.PlayerSeekEventSerializer
import com.bitmovin.player.core.serializers.VideoPlaybackQualityChangedSerializer
import com.bitmovin.player.core.serializers.AdStartedSerializer
import com.bitmovin.player.core.serializers.InterstitialsConfigSerializer
import com.bitmovin.player.core.serializers.SeekedSerializer
import com.bitmovin.player.core.serializers.VideoQualitiesChangedSerializer
import com.bitmovin.player.core.serializers.AdSurveySerializer
import com.bitmovin.player.core.serializers.LicenseValidatedEventSerializer
import com.bitmovin.player.core.serializers.VideoQualityAddedEventSerializer
import com.bitmovin.player.core.serializers.AdSystemSerializer
import com.bitmovin.player.core.serializers.CommentFrameSerializer
import com.bitmovin.player.core.serializers.LicensingConfigSerializer
import com.bitmovin.player.core.serializers.SourceAdaptationConfigSerializer
import com.bitmovin.player.core.serializers.VideoQualityChangedEventSerializer
import com.bitmovin.player.core.serializers.AdTagSerializer
import com.bitmovin.player.core.serializers.SourceAddedSerializer
import com.bitmovin.player.core.serializers.VideoQualityRemovedSerializer
import com.bitmovin.player.core.serializers.AdaptationConfigSerializer
import com.bitmovin.player.core.serializers.CreativeSerializer
import com.bitmovin.player.core.serializers.SourceConfigSerializer
import com.bitmovin.player.core.serializers.VideoQualitySerializer
import com.bitmovin.player.core.serializers.AdvertiserSerializer
import com.bitmovin.player.core.serializers.PlayerEventCueEnterSerializer
import com.bitmovin.player.core.serializers.LinearAdUiConfigSerializer
import com.bitmovin.player.core.serializers.VideoSizeChangedSerializer
import com.bitmovin.player.core.serializers.AdvertisingConfigSerializer
import com.bitmovin.player.core.serializers.LiveConfigSerializer
import com.bitmovin.player.core.serializers.ViewingDirectionSerializer
import com.bitmovin.player.core.serializers.CustomLoadErrorFallbackConfigSerializer
import com.bitmovin.player.core.serializers.AnalyticsLicenseDataSerializer
import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Holds the Lazy rather than the Json, so nothing is built when the file is loaded. getDefaultJson
 * reads value, which runs the block once under the default synchronized lazy mode and returns the
 * cached instance after that. If building the module or the Json throws, for instance on a
 * conflicting registration, the exception reaches the first caller and the next access runs the
 * block again.
 */
private val defaultJson = lazy {
    Json {
        serializersModule = SerializersModule {
            // Everything in the default module comes from this one extension call. A new type
            // becomes visible through getDefaultJson only once it is registered in
            // setupSerializersModuleBuilder or in the event setup that it calls first.
            setupSerializersModuleBuilder()
        }
        // Decoding skips JSON keys that the target serializer has no element for instead of
        // throwing, so a payload with an extra field still decodes into the fields that are known.
        ignoreUnknownKeys = true
        // Polymorphic values are written as objects with a "jvmType" key that holds the serial
        // name of the subclass serializer. Decoding reads that key to pick the subclass from the
        // module's tables. Building the Json checks the polymorphic tables against this key, so a
        // registered subclass serializer with its own "jvmType" element makes construction throw
        // inside the lazy block.
        classDiscriminator = "jvmType"
        // Serializers that honour this flag still write properties that equal their declared
        // default. The JSON therefore states each such value instead of leaving it to the reader's
        // own defaults.
        encodeDefaults = true
    }
}

/**
 * Narrow instance for offline content. It registers only OfflineContent and the source-config,
 * thumbnail-track and VR serializers listed below, so events, ads and metadata have no module
 * entries here.
 */
private val offlineJson = lazy {
    Json {
        serializersModule = SerializersModule {
            // Maps OfflineContent to its serializer, so a @Contextual OfflineContent property, or
            // a lookup by that class in this module, resolves to it.
            contextual(OfflineContent::class, OfflineContentSerializer)

            contextual(SourceConfig::class, SourceConfigSerializer)
            // SourceConfig has two routes. A contextual reference uses SourceConfigSerializer
            // directly and writes no discriminator. A polymorphic reference writes "jvmType" and,
            // when reading, accepts only OfflineSourceConfig as the concrete class. A plain
            // SourceConfig value sent through the polymorphic route has no entry in this table and
            // fails with a SerializationException.
            polymorphic(SourceConfig::class) {
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }
            // Registering OfflineSourceConfig contextually as well lets a property declared with
            // the subclass type resolve directly, without going through the SourceConfig table.
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
        }

        ignoreUnknownKeys = true
        classDiscriminator = "jvmType"
        encodeDefaults = true
    }
}

/**
 * Has a single contextual entry. Apart from CafSourceOptions, only types with compiled
 * serializers, which need no module lookup, can be handled by this instance.
 */
private val cafJson = lazy {
    Json {
        serializersModule = SerializersModule {
            contextual(CafSourceOptions::class, CafSourceOptionsSerializer)
        }

        ignoreUnknownKeys = true
        classDiscriminator = "jvmType"
        encodeDefaults = true
    }
}

/**
 * Unlike the other instances, this one is a public property delegated to lazy, so callers read
 * sourceConfigJson directly and the first read builds it. It registers SourceConfig together with
 * the live, synchronization, network, adaptation, VR, thumbnail-track and subtitle-track
 * serializers. Of these, offlineJson lacks the live, synchronization, network, adaptation and
 * subtitle-track ones.
 */
val sourceConfigJson by lazy {
    Json {
        serializersModule = SerializersModule {
            contextual(SourceConfig::class, SourceConfigSerializer)
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(SourceLiveConfig::class, SourceLiveConfigSerializer)
            contextual(TargetSynchronizationConfig::class, TargetSynchronizationConfigSerializer)
            contextual(SourceNetworkConfig::class, SourceNetworkConfigSerializer)
            contextual(SourceAdaptationConfig::class, SourceAdaptationConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
            contextual(SubtitleTrack::class, SubtitleTrackSerializer)
            // Same SourceConfig table as in offlineJson: on the polymorphic route,
            // OfflineSourceConfig is the only subclass that a "jvmType" value can name.
            polymorphic(SourceConfig::class) {
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }
        }

        ignoreUnknownKeys = true
        classDiscriminator = "jvmType"
        encodeDefaults = true
    }
}

/**
 * Registers each event class in three places. A contextual entry lets a value whose static type is
 * the concrete event resolve to its serializer. An entry in the Event table and one in either the
 * PlayerEvent or the SourceEvent table serve values typed as a base. A new event needs all three.
 * Leaving out a base entry makes encoding or decoding through that base fail with a
 * SerializationException.
 */
private fun SerializersModuleBuilder.setupEventSerializersModuleBuilder() {
    // Events
    contextual(PlayerEvent.AdBreakStarted::class, AdBreakStartedSerializer)
    contextual(PlayerEvent.AdBreakFinished::class, AdBreakFinishedSerializer)
    contextual(PlayerEvent.AdError::class, AdErrorSerializer)
    contextual(PlayerEvent.AdStarted::class, AdStartedSerializer)
    contextual(PlayerEvent.AdClicked::class, AdClickedEventSerializer)
    contextual(PlayerEvent.AdFinished::class, AdFinishedSerializer)
    contextual(PlayerEvent.AdLinearityChanged::class, AdLinearityChangedSerializer)
    contextual(PlayerEvent.AdManifestLoad::class, AdManifestLoadSerializer)
    contextual(PlayerEvent.AdManifestLoaded::class, AdManifestLoadedSerializer)
    contextual(PlayerEvent.AdQuartile::class, AdQuartileSerializer)
    contextual(PlayerEvent.AdScheduled::class, AdScheduledSerializer)
    contextual(PlayerEvent.AdSkipped::class, AdSkippedSerializer)
    contextual(PlayerEvent.AudioPlaybackQualityChanged::class, AudioPlaybackQualityChangedSerializer)
    contextual(PlayerEvent.CastAvailable::class, CastAvailableSerializer)
    contextual(PlayerEvent.CastPaused::class, CastPausedSerializer)
    contextual(PlayerEvent.CastPlaybackFinished::class, CastPlaybackFinishedSerializer)
    contextual(PlayerEvent.CastPlaying::class, CastPlayingSerializer)
    contextual(PlayerEvent.CastStarted::class, CastStartedSerializer)
    contextual(PlayerEvent.CastStart::class, CastStartSerializer)
    contextual(PlayerEvent.CastStopped::class, CastStoppedSerializer)
    contextual(PlayerEvent.CastTimeUpdated::class, CastTimeUpdatedSerializer)
    contextual(PlayerEvent.CastWaitingForDevice::class, CastWaitingForDeviceSerializer)
    contextual(PlayerEvent.CueEnter::class, PlayerEventCueEnterSerializer)
    contextual(PlayerEvent.CueExit::class, CueExitSerializer)
    contextual(PlayerEvent.Destroy::class, DestroySerializer)
    contextual(PlayerEvent.DroppedVideoFrames::class, DroppedVideoFramesSerializer)
    contextual(PlayerEvent.DvrWindowExceeded::class, DvrWindowExceededSerializer)
    contextual(PlayerEvent.Error::class, ErrorSerializer)
    contextual(PlayerEvent.Warning::class, WarningEventSerializer)
    contextual(PlayerEvent.FullscreenEnabled::class, FullscreenEnabledSerializer)
    contextual(PlayerEvent.FullscreenDisabled::class, FullscreenDisabledSerializer)
    contextual(PlayerEvent.FullscreenEnter::class, FullscreenEnterSerializer)
    contextual(PlayerEvent.FullscreenExit::class, FullscreenExitSerializer)
    contextual(PlayerEvent.Impression::class, ImpressionSerializer)
    contextual(PlayerEvent.LicenseValidated::class, LicenseValidatedEventSerializer)
    contextual(PlayerEvent.Metadata::class, MetadataEventSerializer)
    contextual(PlayerEvent.Muted::class, MutedSerializer)
    contextual(
        PlayerEvent.PictureInPictureAvailabilityChanged::class,
        PictureInPictureAvailabilityChangedSerializer,
    )
    contextual(PlayerEvent.PictureInPictureEnter::class, PictureInPictureEnterSerializer)
    contextual(PlayerEvent.PictureInPictureExit::class, PictureInPictureExitSerializer)
    contextual(PlayerEvent.PlaybackFinished::class, PlaybackFinishedSerializer)
    contextual(PlayerEvent.Active::class, ActiveSerializer)
    contextual(PlayerEvent.Inactive::class, InactiveSerializer)
    contextual(PlayerEvent.SourceAdded::class, SourceAddedSerializer)
    contextual(PlayerEvent.SourceRemoved::class, SourceRemovedSerializer)
    contextual(PlayerEvent.Play::class, PlaySerializer)
    contextual(PlayerEvent.Playing::class, PlayingEventSerializer)
    contextual(PlayerEvent.Paused::class, PausedSerializer)
    contextual(PlayerEvent.PlaylistTransition::class, PlaylistTransitionSerializer)
    contextual(PlayerEvent.Ready::class, ReadySerializer)
    contextual(PlayerEvent.RenderFirstFrame::class, RenderFirstFrameSerializer)
    contextual(PlayerEvent.Seek::class, PlayerSeekEventSerializer)
    contextual(PlayerEvent.Seeked::class, SeekedSerializer)
    contextual(PlayerEvent.StallEnded::class, StallEndedSerializer)
    contextual(PlayerEvent.StallStarted::class, StallStartedSerializer)
    contextual(PlayerEvent.TimeChanged::class, TimeChangedEventSerializer)
    contextual(PlayerEvent.TimeShift::class, TimeShiftSerializer)
    contextual(PlayerEvent.TimeShifted::class, TimeShiftedSerializer)
    contextual(PlayerEvent.Unmuted::class, UnmutedSerializer)
    contextual(PlayerEvent.VideoPlaybackQualityChanged::class, VideoPlaybackQualityChangedSerializer)
    contextual(PlayerEvent.VideoSizeChanged::class, VideoSizeChangedSerializer)
    contextual(PlayerEvent.VrStereoChanged::class, VrStereoChangedEventSerializer)
    contextual(PlayerEvent.VrViewingDirectionChanged::class, VrViewingDirectionChangedSerializer)
    contextual(PlayerEvent.VrViewingDirectionChange::class, VrViewingDirectionChangeSerializer)
    contextual(PlayerEvent.ScalingModeChanged::class, ScalingModeChangedSerializer)

    // SourceEvent classes. Each serializer here appears again, in the same order, in the source
    // part of the Event table and in the SourceEvent table.
    contextual(SourceEvent.AudioAdded::class, AudioAddedSerializer)
    contextual(SourceEvent.AudioTrackAdded::class, AudioTrackAddedSerializer)
    contextual(SourceEvent.AudioTrackChanged::class, AudioTrackChangedSerializer)
    contextual(SourceEvent.AudioChanged::class, AudioChangedSerializer)
    contextual(SourceEvent.AudioTracksChanged::class, AudioTracksChangedSerializer)
    contextual(SourceEvent.AudioDownloadQualityChanged::class, AudioDownloadQualityChangedSerializer)
    contextual(SourceEvent.AudioQualityChanged::class, AudioQualityChangedSerializer)
    contextual(SourceEvent.AudioQualityAdded::class, AudioQualityAddedSerializer)
    contextual(SourceEvent.AudioQualityRemoved::class, AudioQualityRemovedSerializer)
    contextual(SourceEvent.AudioQualitiesChanged::class, AudioQualitiesChangedSerializer)
    contextual(SourceEvent.AudioRemoved::class, AudioRemovedSerializer)
    contextual(SourceEvent.AudioTrackRemoved::class, AudioTrackRemovedSerializer)
    contextual(SourceEvent.DownloadFinished::class, DownloadFinishedSerializer)
    contextual(SourceEvent.DrmDataParsed::class, DrmDataParsedSerializer)
    contextual(SourceEvent.DurationChanged::class, DurationChangedSerializer)
    // PlayerEvent.Error and SourceEvent.Error, like the two Warning events, both end up in the
    // Event table, so their serializers must have different serial names. Two subclasses of one
    // base with the same serial name make the module builder throw.
    contextual(SourceEvent.Error::class, SourceErrorEventSerializer)
    contextual(SourceEvent.Warning::class, SourceWarningSerializer)
    contextual(SourceEvent.Load::class, SourceLoadEventSerializer)
    contextual(SourceEvent.Loaded::class, SourceLoadedSerializer)
    contextual(SourceEvent.Unloaded::class, SourceUnloadedSerializer)
    contextual(SourceEvent.MetadataParsed::class, MetadataParsedSerializer)
    contextual(SourceEvent.SubtitleTrackAdded::class, SubtitleTrackAddedSerializer)
    contextual(SourceEvent.SubtitleAdded::class, SubtitleAddedSerializer)
    contextual(SourceEvent.SubtitleTrackChanged::class, SubtitleTrackChangedSerializer)
    contextual(SourceEvent.SubtitleChanged::class, SubtitleChangedSerializer)
    contextual(SourceEvent.SubtitleTrackRemoved::class, SubtitleTrackRemovedSerializer)
    contextual(SourceEvent.SubtitleRemoved::class, SubtitleRemovedSerializer)
    contextual(SourceEvent.SubtitleTracksChanged::class, SubtitleTracksChangedSerializer)
    contextual(SourceEvent.VideoDownloadQualityChanged::class, VideoDownloadQualityChangedSerializer)
    contextual(SourceEvent.VideoQualityChanged::class, VideoQualityChangedEventSerializer)
    contextual(SourceEvent.VideoQualityAdded::class, VideoQualityAddedEventSerializer)
    contextual(SourceEvent.VideoQualityRemoved::class, VideoQualityRemovedSerializer)
    contextual(SourceEvent.VideoQualitiesChanged::class, VideoQualitiesChangedSerializer)

    // Makes a contextual lookup of the abstract bases resolve to their PolymorphicSerializer. A
    // value declared as Event, PlayerEvent or SourceEvent is then written with "jvmType" and
    // dispatched by its runtime class to the tables below. For example, a PlayerEvent.Muted passed
    // as Event is found in the Event table, written by MutedSerializer, and tagged with that
    // serializer's serial name.
    contextual(Event::class, PolymorphicSerializer(Event::class))
    contextual(PlayerEvent::class, PolymorphicSerializer(PlayerEvent::class))
    contextual(SourceEvent::class, PolymorphicSerializer(SourceEvent::class))

    // The Event table holds the player events followed by the source events, the same entries as
    // the PlayerEvent and SourceEvent tables combined. subclass(serializer) takes the class from
    // the serializer's type argument, so each entry pairs the event class with the serializer
    // given.
    polymorphic(Event::class) {
        subclass(AdBreakStartedSerializer)
        subclass(AdBreakFinishedSerializer)
        subclass(AdErrorSerializer)
        subclass(AdStartedSerializer)
        subclass(AdClickedEventSerializer)
        subclass(AdFinishedSerializer)
        subclass(AdLinearityChangedSerializer)
        subclass(AdManifestLoadSerializer)
        subclass(AdManifestLoadedSerializer)
        subclass(AdQuartileSerializer)
        subclass(AdScheduledSerializer)
        subclass(AdSkippedSerializer)
        subclass(AudioPlaybackQualityChangedSerializer)
        subclass(CastAvailableSerializer)
        subclass(CastPausedSerializer)
        subclass(CastPlaybackFinishedSerializer)
        subclass(CastPlayingSerializer)
        subclass(CastStartedSerializer)
        subclass(CastStartSerializer)
        subclass(CastStoppedSerializer)
        subclass(CastTimeUpdatedSerializer)
        subclass(CastWaitingForDeviceSerializer)
        subclass(PlayerEventCueEnterSerializer)
        subclass(CueExitSerializer)
        subclass(DestroySerializer)
        subclass(DroppedVideoFramesSerializer)
        subclass(DvrWindowExceededSerializer)
        subclass(ErrorSerializer)
        subclass(WarningEventSerializer)
        subclass(FullscreenEnabledSerializer)
        subclass(FullscreenDisabledSerializer)
        subclass(FullscreenEnterSerializer)
        subclass(FullscreenExitSerializer)
        subclass(ImpressionSerializer)
        subclass(LicenseValidatedEventSerializer)
        subclass(MetadataEventSerializer)
        subclass(MutedSerializer)
        subclass(PictureInPictureAvailabilityChangedSerializer)
        subclass(PictureInPictureEnterSerializer)
        subclass(PictureInPictureExitSerializer)
        subclass(PlaybackFinishedSerializer)
        subclass(ActiveSerializer)
        subclass(InactiveSerializer)
        subclass(SourceAddedSerializer)
        subclass(SourceRemovedSerializer)
        subclass(PlaySerializer)
        subclass(PlayingEventSerializer)
        subclass(PausedSerializer)
        subclass(PlaylistTransitionSerializer)
        subclass(ReadySerializer)
        subclass(RenderFirstFrameSerializer)
        subclass(PlayerSeekEventSerializer)
        subclass(SeekedSerializer)
        subclass(StallEndedSerializer)
        subclass(StallStartedSerializer)
        subclass(TimeChangedEventSerializer)
        subclass(TimeShiftSerializer)
        subclass(TimeShiftedSerializer)
        subclass(UnmutedSerializer)
        subclass(VideoPlaybackQualityChangedSerializer)
        subclass(VideoSizeChangedSerializer)
        subclass(VrStereoChangedEventSerializer)
        subclass(VrViewingDirectionChangedSerializer)
        subclass(VrViewingDirectionChangeSerializer)
        subclass(ScalingModeChangedSerializer)

        // Source events inside the Event table. A SourceEvent decoded as Event is found here,
        // while decoding the same JSON as PlayerEvent rejects its "jvmType" value.
        subclass(AudioAddedSerializer)
        subclass(AudioTrackAddedSerializer)
        subclass(AudioTrackChangedSerializer)
        subclass(AudioChangedSerializer)
        subclass(AudioTracksChangedSerializer)
        subclass(AudioDownloadQualityChangedSerializer)
        subclass(AudioQualityChangedSerializer)
        subclass(AudioQualityAddedSerializer)
        subclass(AudioQualityRemovedSerializer)
        subclass(AudioQualitiesChangedSerializer)
        subclass(AudioRemovedSerializer)
        subclass(AudioTrackRemovedSerializer)
        subclass(DownloadFinishedSerializer)
        subclass(DrmDataParsedSerializer)
        subclass(DurationChangedSerializer)
        subclass(SourceErrorEventSerializer)
        subclass(SourceWarningSerializer)
        subclass(SourceLoadEventSerializer)
        subclass(SourceLoadedSerializer)
        subclass(SourceUnloadedSerializer)
        subclass(MetadataParsedSerializer)
        subclass(SubtitleTrackAddedSerializer)
        subclass(SubtitleAddedSerializer)
        subclass(SubtitleTrackChangedSerializer)
        subclass(SubtitleChangedSerializer)
        subclass(SubtitleTrackRemovedSerializer)
        subclass(SubtitleRemovedSerializer)
        subclass(SubtitleTracksChangedSerializer)
        subclass(VideoDownloadQualityChangedSerializer)
        subclass(VideoQualityChangedEventSerializer)
        subclass(VideoQualityAddedEventSerializer)
        subclass(VideoQualityRemovedSerializer)
        subclass(VideoQualitiesChangedSerializer)
    }

    // The PlayerEvent table repeats the player part of the Event table. It holds no SourceEvent
    // serializer, so only player events can be named by "jvmType" when decoding as PlayerEvent.
    polymorphic(PlayerEvent::class) {
        subclass(AdBreakStartedSerializer)
        subclass(AdBreakFinishedSerializer)
        subclass(AdErrorSerializer)
        subclass(AdStartedSerializer)
        subclass(AdClickedEventSerializer)
        subclass(AdFinishedSerializer)
        subclass(AdLinearityChangedSerializer)
        subclass(AdManifestLoadSerializer)
        subclass(AdManifestLoadedSerializer)
        subclass(AdQuartileSerializer)
        subclass(AdScheduledSerializer)
        subclass(AdSkippedSerializer)
        subclass(AudioPlaybackQualityChangedSerializer)
        subclass(CastAvailableSerializer)
        subclass(CastPausedSerializer)
        subclass(CastPlaybackFinishedSerializer)
        subclass(CastPlayingSerializer)
        subclass(CastStartedSerializer)
        subclass(CastStartSerializer)
        subclass(CastStoppedSerializer)
        subclass(CastTimeUpdatedSerializer)
        subclass(CastWaitingForDeviceSerializer)
        subclass(PlayerEventCueEnterSerializer)
        subclass(CueExitSerializer)
        subclass(DestroySerializer)
        subclass(DroppedVideoFramesSerializer)
        subclass(DvrWindowExceededSerializer)
        subclass(ErrorSerializer)
        subclass(WarningEventSerializer)
        subclass(FullscreenEnabledSerializer)
        subclass(FullscreenDisabledSerializer)
        subclass(FullscreenEnterSerializer)
        subclass(FullscreenExitSerializer)
        subclass(ImpressionSerializer)
        subclass(LicenseValidatedEventSerializer)
        subclass(MetadataEventSerializer)
        subclass(MutedSerializer)
        subclass(PictureInPictureAvailabilityChangedSerializer)
        subclass(PictureInPictureEnterSerializer)
        subclass(PictureInPictureExitSerializer)
        subclass(PlaybackFinishedSerializer)
        subclass(ActiveSerializer)
        subclass(InactiveSerializer)
        subclass(SourceAddedSerializer)
        subclass(SourceRemovedSerializer)
        subclass(PlaySerializer)
        subclass(PlayingEventSerializer)
        subclass(PausedSerializer)
        subclass(PlaylistTransitionSerializer)
        subclass(ReadySerializer)
        subclass(RenderFirstFrameSerializer)
        subclass(PlayerSeekEventSerializer)
        subclass(SeekedSerializer)
        subclass(StallEndedSerializer)
        subclass(StallStartedSerializer)
        subclass(TimeChangedEventSerializer)
        subclass(TimeShiftSerializer)
        subclass(TimeShiftedSerializer)
        subclass(UnmutedSerializer)
        subclass(VideoPlaybackQualityChangedSerializer)
        subclass(VideoSizeChangedSerializer)
        subclass(VrStereoChangedEventSerializer)
        subclass(VrViewingDirectionChangedSerializer)
        subclass(VrViewingDirectionChangeSerializer)
        subclass(ScalingModeChangedSerializer)
    }

    // The SourceEvent table matches the source part of the Event table. A "jvmType" that names a
    // player event fails here with a SerializationException.
    polymorphic(SourceEvent::class) {
        subclass(AudioAddedSerializer)
        subclass(AudioTrackAddedSerializer)
        subclass(AudioTrackChangedSerializer)
        subclass(AudioChangedSerializer)
        subclass(AudioTracksChangedSerializer)
        subclass(AudioDownloadQualityChangedSerializer)
        subclass(AudioQualityChangedSerializer)
        subclass(AudioQualityAddedSerializer)
        subclass(AudioQualityRemovedSerializer)
        subclass(AudioQualitiesChangedSerializer)
        subclass(AudioRemovedSerializer)
        subclass(AudioTrackRemovedSerializer)
        subclass(DownloadFinishedSerializer)
        subclass(DrmDataParsedSerializer)
        subclass(DurationChangedSerializer)
        subclass(SourceErrorEventSerializer)
        subclass(SourceWarningSerializer)
        subclass(SourceLoadEventSerializer)
        subclass(SourceLoadedSerializer)
        subclass(SourceUnloadedSerializer)
        subclass(MetadataParsedSerializer)
        subclass(SubtitleTrackAddedSerializer)
        subclass(SubtitleAddedSerializer)
        subclass(SubtitleTrackChangedSerializer)
        subclass(SubtitleChangedSerializer)
        subclass(SubtitleTrackRemovedSerializer)
        subclass(SubtitleRemovedSerializer)
        subclass(SubtitleTracksChangedSerializer)
        subclass(VideoDownloadQualityChangedSerializer)
        subclass(VideoQualityChangedEventSerializer)
        subclass(VideoQualityAddedEventSerializer)
        subclass(VideoQualityRemovedSerializer)
        subclass(VideoQualitiesChangedSerializer)
    }
}

/**
 * Fills the default module: events first, then sources, configs, ads and metadata. Each is
 * registered contextually, and polymorphic tables cover the interfaces and base classes they are
 * reached through. Order between calls does not change the result, because a later entry for an
 * already registered class with a different serializer makes the builder throw instead of
 * replacing the earlier one.
 */
private fun SerializersModuleBuilder.setupSerializersModuleBuilder() {
    setupEventSerializersModuleBuilder()

    // CoreSources
    contextual(PlayerSource::class, DefaultSourceSerializer)
    // PlayerSource is the only Source subclass a "jvmType" value can name here. The CoreSource
    // table near the end lists it with the same DefaultSourceSerializer.
    polymorphic(Source::class) {
        subclass(PlayerSource::class, DefaultSourceSerializer)
    }
    // SubtitleTrack, MediaTrackRole, VideoQuality, AudioTrack, Thumbnail and ViewingDirection are
    // registered contextually. Apart from VideoQuality, which the Quality table also lists, none
    // of them has a polymorphic entry in this module.
    contextual(SubtitleTrack::class, SubtitleTrackSerializer)
    contextual(MediaTrackRole::class, MediaTrackRoleSerializer)
    contextual(VideoQuality::class, VideoQualitySerializer)
    contextual(AudioTrack::class, AudioTrackSerializer)
    contextual(Thumbnail::class, ThumbnailSerializer)
    contextual(ViewingDirection::class, ViewingDirectionSerializer)

    // Config
    contextual(PlayerConfig::class, PlayerConfigSerializer)
    contextual(HlsConfig::class, HlsConfigSerializer)
    contextual(InterstitialsConfig::class, InterstitialsConfigSerializer)
    // Same SourceConfig pair as in offlineJson and sourceConfigJson. Contextual use writes the
    // config with SourceConfigSerializer, and the polymorphic route accepts only
    // OfflineSourceConfig.
    contextual(SourceConfig::class, SourceConfigSerializer)
    contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
    polymorphic(SourceConfig::class) {
        subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
    }
    contextual(AudioQuality::class, AudioQualitySerializer)
    // android.net.Uri has no kotlinx serializer of its own, so a Uri reached through a contextual
    // lookup in this module depends on this entry.
    contextual(Uri::class, UriSerializer)
    contextual(StyleConfig::class, StyleConfigSerializer)
    contextual(PlaybackConfig::class, PlaybackConfigSerializer)
    contextual(LicensingConfig::class, LicensingConfigSerializer)
    contextual(DecoderConfig::class, DecoderConfigSerializer)
    contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
    contextual(RemoteControlConfig::class, RemoteControlConfigSerializer)
    contextual(AdaptationConfig::class, AdaptationConfigSerializer)
    contextual(LiveConfig::class, LiveConfigSerializer)
    contextual(TweaksConfig::class, TweaksConfigSerializer)
    contextual(BufferConfig::class, BufferConfigSerializer)
    contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
    contextual(VrConfig::class, VrConfigSerializer)
    contextual(SourceLiveConfig::class, SourceLiveConfigSerializer)
    contextual(TargetSynchronizationConfig::class, TargetSynchronizationConfigSerializer)
    contextual(SourceNetworkConfig::class, SourceNetworkConfigSerializer)
    contextual(SourceAdaptationConfig::class, SourceAdaptationConfigSerializer)
    contextual(AdItem::class, AdItemSerializer)
    contextual(LowLatencyConfig::class, LowLatencyConfigSerializer)
    contextual(SynchronizationConfigEntry::class, SynchronizationConfigEntrySerializer)
    // The two DeviceDescription variants are registered contextually here and again in the
    // DeviceDescription polymorphic tables. They can therefore be written by their concrete type,
    // or through the base with a "jvmType" tag.
    contextual(DeviceDescription.ModelName::class, ModelNameSerializer)
    contextual(DeviceDescription.DeviceName::class, DeviceNameSerializer)
    // LoadErrorFallbackConfig, BandwidthMeterType and BandwidthEstimationMode follow one pattern.
    // The base maps to a PolymorphicSerializer, each variant maps to its own serializer, and the
    // matching polymorphic tables sit at the end. For example, a
    // BandwidthEstimationMode.SlidingPercentile looked up as the base is written by
    // SlidingPercentileSerializer with its serial name in "jvmType". Decoding that JSON as the
    // base reads the name back and picks the same serializer.
    contextual(LoadErrorFallbackConfig::class, PolymorphicSerializer(LoadErrorFallbackConfig::class))
    contextual(LoadErrorFallbackConfig.HttpStatusCode::class, HttpStatusCodeSerializer)
    contextual(LoadErrorFallbackConfig.Custom::class, CustomLoadErrorFallbackConfigSerializer)
    contextual(BandwidthMeterType::class, PolymorphicSerializer(BandwidthMeterType::class))
    contextual(BandwidthMeterType.Default::class, BandwidthMeterDefaultSerializer)
    contextual(BandwidthMeterType.Experimental::class, BandwidthMeterTypeSerializer)
    contextual(BandwidthEstimationMode::class, PolymorphicSerializer(BandwidthEstimationMode::class))
    contextual(BandwidthEstimationMode.SlidingPercentile::class, SlidingPercentileSerializer)
    contextual(BandwidthEstimationMode.ExponentialWeightedAverage::class, ExponentialWeightedAverageSerializer)
    contextual(BufferMediaTypeConfig::class, BufferMediaTypeConfigSerializer)
    contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)

    // Misc
    contextual(AdSource::class, AdSourceSerializer)
    contextual(LowLatencySynchronizationConfig::class, LowLatencySynchronizationConfigSerializer)
    // Bitmap, like Uri, is an Android class without a kotlinx serializer, so a Bitmap reached
    // through a contextual lookup in this module is handled by BitmapSerializer.
    contextual(Bitmap::class, BitmapSerializer)
    contextual(SeekPosition::class, SeekPositionSerializer)

    // Ads
    contextual(DefaultAdBreak::class, PlayerStateHolder)
    // Each ad class here is paired with the same serializer object as in its entries in the Ad,
    // LinearAd, InternalAd, AdBreak and ad-config tables below, for example DefaultAdBreak with
    // PlayerStateHolder and BitmovinAdBreak with TypedSerializer. Contextual and polymorphic
    // entries are kept in separate maps. A serializer changed in only one place leaves the old one
    // in use in the others.
    contextual(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer)
    contextual(BitmovinAdBreak::class, TypedSerializer)
    contextual(AdTag::class, AdTagSerializer)
    contextual(DefaultAdConfig::class, AdConfigSerializer)
    contextual(AdBreakConfigBase::class, DefaultImaAdBreakConfigSerializer)
    contextual(DefaultImaAdData::class, ImaAdDataSerializer)
    // DeviceInfoProvider is the serializer object registered for DefaultLinearAd, here and in the
    // Ad, LinearAd and InternalAd tables. InterstitialLinearAd uses DefaultLinearAdSerializer in
    // the same places.
    contextual(DefaultLinearAd::class, DeviceInfoProvider)
    contextual(InterstitialLinearAd::class, DefaultLinearAdSerializer)
    contextual(DefaultOverlayAd::class, DefaultOverlayAdSerializer)
    contextual(AdSystem::class, AdSystemSerializer)
    contextual(Advertiser::class, AdvertiserSerializer)
    contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
    contextual(Creative::class, CreativeSerializer)
    contextual(UniversalAdId::class, UniversalAdIdSerializer)
    contextual(AdSurvey::class, AdSurveySerializer)

    // Miscellaneous
    contextual(AnalyticsLicenseData::class, AnalyticsLicenseDataSerializer)
    // DrmData and the metadata types that follow are registered contextually. The ID3 frames,
    // DateRangeMetadata, EventMessage and ScteMessage also appear in the Metadata.Entry table,
    // while CastPayload and LinearAdUiConfig have contextual entries only.
    contextual(DrmData::class, DrmDataSerializer)
    contextual(ApicFrame::class, ApicFrameSerializer)
    contextual(BinaryFrame::class, BinaryFrameSerializer)
    contextual(ChapterFrame::class, ChapterFrameSerializer)
    contextual(ChapterTocFrame::class, ChapterTocFrameSerializer)
    contextual(CommentFrame::class, CommentFrameSerializer)
    contextual(DateRangeMetadata::class, DateRangeMetadataSerializer)
    contextual(EventMessage::class, EventMessageSerializer)
    contextual(GeobFrame::class, GeobFrameSerializer)
    contextual(PrivFrame::class, PrivFrameSerializer)
    contextual(ScteMessage::class, ScteMessageSerializer)
    // Metadata as a whole maps to MetadataSerializer. A single entry typed as Metadata.Entry goes
    // through the table below and carries a "jvmType" tag.
    contextual(Metadata::class, MetadataSerializer)
    contextual(CastPayload::class, CastPayloadSerializer)
    contextual(LinearAdUiConfig::class, LinearAdUiConfigSerializer)
    // The Metadata.Entry table holds DateRangeMetadata, EventMessage and ScteMessage plus all nine
    // serializers of the Id3Frame table. TextInformationFrame and UrlLinkFrame have no contextual
    // entry, so in this module they are reachable only through the Metadata.Entry and Id3Frame
    // bases.
    polymorphic(Metadata.Entry::class) {
        subclass(DateRangeMetadataSerializer)
        subclass(EventMessageSerializer)
        subclass(ScteMessageSerializer)
        subclass(ApicFrameSerializer)
        subclass(BinaryFrameSerializer)
        subclass(ChapterFrameSerializer)
        subclass(ChapterTocFrameSerializer)
        subclass(CommentFrameSerializer)
        subclass(GeobFrameSerializer)
        subclass(PrivFrameSerializer)
        subclass(TextInformationFrameSerializer)
        subclass(UrlLinkFrameSerializer)
    }
    // The Id3Frame table is the ID3 part of the Metadata.Entry table. A "jvmType" naming
    // DateRangeMetadata, EventMessage or ScteMessage fails when decoding as Id3Frame.
    polymorphic(Id3Frame::class) {
        subclass(ApicFrameSerializer)
        subclass(BinaryFrameSerializer)
        subclass(ChapterFrameSerializer)
        subclass(ChapterTocFrameSerializer)
        subclass(CommentFrameSerializer)
        subclass(GeobFrameSerializer)
        subclass(PrivFrameSerializer)
        subclass(TextInformationFrameSerializer)
        subclass(UrlLinkFrameSerializer)
    }
    // When decoding as DeviceDescription, the "jvmType" value selects ModelName or DeviceName, the
    // two variants also registered contextually above.
    polymorphic(DeviceDescription::class) {
        subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
        subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
    }
    // The compiler accepts a subclass entry only for a subtype of the base. These lists therefore
    // also fix the ad hierarchy: DefaultLinearAd and InterstitialLinearAd are Ad, LinearAd and
    // InternalAd, and DefaultOverlayAd is Ad and OverlayAd. An ad value of an unregistered class fails
    // with a SerializationException when encoded through any of these bases.
    polymorphic(Ad::class) {
        // Ad accepts the two linear classes and the overlay class. The narrower OverlayAd,
        // LinearAd and InternalAd tables below each hold only their own kind. The same overlay-ad
        // JSON therefore decodes as Ad or OverlayAd but fails as LinearAd.
        subclass(DefaultOverlayAd::class, DefaultOverlayAdSerializer)
        subclass(DefaultLinearAd::class, DeviceInfoProvider)
        subclass(InterstitialLinearAd::class, DefaultLinearAdSerializer)
    }
    polymorphic(OverlayAd::class) {
        subclass(DefaultOverlayAd::class, DefaultOverlayAdSerializer)
    }
    // LinearAd and InternalAd list the same two classes with the same serializers, so either base
    // can name either linear class in "jvmType".
    polymorphic(LinearAd::class) {
        subclass(DefaultLinearAd::class, DeviceInfoProvider)
        subclass(InterstitialLinearAd::class, DefaultLinearAdSerializer)
    }
    polymorphic(InternalAd::class) {
        subclass(DefaultLinearAd::class, DeviceInfoProvider)
        subclass(InterstitialLinearAd::class, DefaultLinearAdSerializer)
    }
    // The AdBreak table holds DefaultAdBreak, BitmovinAdBreak and DefaultImaAdBreak. Only
    // DefaultImaAdBreak also appears in every ad-tag and ad-break config table below. By the same
    // subtype rule as for ads, it implements each of those bases.
    polymorphic(AdBreak::class) {
        subclass(DefaultAdBreak::class, PlayerStateHolder)
        subclass(BitmovinAdBreak::class, TypedSerializer)
        subclass(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer)
    }
    // AdTagConfig, AdBreakConfig, ImaAdTagConfig, ImaAdBreakConfig and AdBreakConfigBase each
    // accept the same two classes, DefaultImaAdBreak and AdBreakConfigBase, with the same
    // serializers. AdBreakConfigBase is listed in its own table too, so an AdBreakConfigBase value
    // encoded through that base is written by DefaultImaAdBreakConfigSerializer.
    polymorphic(AdTagConfig::class) {
        subclass(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer)
        subclass(AdBreakConfigBase::class, DefaultImaAdBreakConfigSerializer)
    }
    polymorphic(AdBreakConfig::class) {
        subclass(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer)
        subclass(AdBreakConfigBase::class, DefaultImaAdBreakConfigSerializer)
    }
    polymorphic(ImaAdTagConfig::class) {
        subclass(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer)
        subclass(AdBreakConfigBase::class, DefaultImaAdBreakConfigSerializer)
    }
    polymorphic(ImaAdBreakConfig::class) {
        subclass(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer)
        subclass(AdBreakConfigBase::class, DefaultImaAdBreakConfigSerializer)
    }
    // ImaAdBreak has a single entry, so DefaultImaAdBreak is the only class a "jvmType" can name
    // when decoding as ImaAdBreak.
    polymorphic(ImaAdBreak::class) {
        subclass(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer)
    }
    polymorphic(AdBreakConfigBase::class) {
        subclass(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer)
        subclass(AdBreakConfigBase::class, DefaultImaAdBreakConfigSerializer)
    }
    // AdConfig is the widest ad table, covering the three ad breaks, DefaultAdConfig and
    // AdBreakConfigBase. A config decoded as AdConfig can come back as any of these five classes,
    // depending on its "jvmType".
    polymorphic(AdConfig::class) {
        subclass(DefaultAdBreak::class, PlayerStateHolder)
        subclass(BitmovinAdBreak::class, TypedSerializer)
        subclass(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer)
        subclass(DefaultAdConfig::class, AdConfigSerializer)
        subclass(AdBreakConfigBase::class, DefaultImaAdBreakConfigSerializer)
    }
    // This block and a second AdData block further down fill one table. The builder adds both into
    // it, so decoding as AdData accepts DefaultImaAdData and DefaultAdData.
    polymorphic(AdData::class) {
        subclass(DefaultImaAdData::class, ImaAdDataSerializer)
    }
    // VastAdData accepts only DefaultImaAdData, which this entry also shows to be both an AdData
    // and a VastAdData.
    polymorphic(VastAdData::class) {
        subclass(DefaultImaAdData::class, ImaAdDataSerializer)
    }
    // Adds DefaultAdData next to the DefaultImaAdData entry from the earlier AdData block. The two
    // serializers must therefore have different serial names, or the builder throws.
    polymorphic(AdData::class) {
        subclass(DefaultAdData::class, BitmovinAdDataSerializer)
    }
    // The CoreSource table mirrors the Source table. PlayerSource with DefaultSourceSerializer is
    // its only entry, which also shows PlayerSource to be both a Source and a CoreSource.
    polymorphic(CoreSource::class) {
        subclass(PlayerSource::class, DefaultSourceSerializer)
    }
    // Quality accepts AudioQuality and VideoQuality with the same serializers as their contextual
    // entries. A value typed as Quality is tagged with the serial name of AudioQualitySerializer
    // or VideoQualitySerializer, according to its runtime class.
    polymorphic(Quality::class) {
        subclass(AudioQuality::class, AudioQualitySerializer)
        subclass(VideoQuality::class, VideoQualitySerializer)
    }
    // Repeats the DeviceDescription pairs from the earlier block with the same serializer objects.
    // The builder accepts a repeat that names the same serializer and keeps one entry per class.
    polymorphic(DeviceDescription::class) {
        subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
        subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
    }
    // Backs the PolymorphicSerializer registered contextually for LoadErrorFallbackConfig in the
    // Config block. HttpStatusCode and Custom are the only variants it can decode.
    polymorphic(LoadErrorFallbackConfig::class) {
        subclass(LoadErrorFallbackConfig.HttpStatusCode::class, HttpStatusCodeSerializer)
        subclass(LoadErrorFallbackConfig.Custom::class, CustomLoadErrorFallbackConfigSerializer)
    }
    // Backs the contextual PolymorphicSerializer for BandwidthMeterType. A "jvmType" naming
    // anything other than the Default or Experimental serializer fails to decode.
    polymorphic(BandwidthMeterType::class) {
        subclass(BandwidthMeterType.Default::class, BandwidthMeterDefaultSerializer)
        subclass(BandwidthMeterType.Experimental::class, BandwidthMeterTypeSerializer)
    }
    // Backs the contextual PolymorphicSerializer for BandwidthEstimationMode, with
    // SlidingPercentile and ExponentialWeightedAverage as its only variants.
    polymorphic(BandwidthEstimationMode::class) {
        subclass(BandwidthEstimationMode.SlidingPercentile::class, SlidingPercentileSerializer)
        subclass(BandwidthEstimationMode.ExponentialWeightedAverage::class, ExponentialWeightedAverageSerializer)
    }
}

/**
 * Returns the same Json object on every call. The first call builds the full default module, so it
 * costs more than later calls, and a registration conflict surfaces there as an exception.
 */
fun getDefaultJson(): Json {
    return defaultJson.value
}

/**
 * Returns the cached cast instance, whose module holds only the CafSourceOptions entry.
 */
fun getCafJson(): Json {
    return cafJson.value
}

/**
 * Returns the cached offline instance, built on the first call in the same way as the others.
 */
fun getOfflineJson(): Json {
    return offlineJson.value
}
