/*
 * Builds the Json setup that turns SDK events into the text the web UI page receives. Encoding an
 * Event through the module's contextual lookup reaches WebUiEventSerializer, which looks up the
 * event's exact class in webUiEvents and hands the value to the serializer found there. The lazy
 * webUi instance also registers contextual serializers for the track, quality, cast, DRM and
 * metadata values that events carry, plus polymorphic hierarchies for metadata entries, ID3
 * frames, ad breaks and ads. The path only encodes: decoding an event always throws.
 */
package com.bitmovin.player.core.internal

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.model.drm.DrmData
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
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
import com.bitmovin.player.core.serializers.*
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.core.ad.DefaultAdBreak
import com.bitmovin.player.core.ad.DefaultLinearAd
import com.bitmovin.player.core.ad.DefaultOverlayAd
import com.bitmovin.player.core.ads2.BitmovinAdBreak
import com.bitmovin.player.core.interstitial.InterstitialLinearAd
import kotlinx.serialization.modules.PolymorphicModuleBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import kotlin.reflect.KClass

/**
 * The Json instances of the SDK's own parts. [webUi] writes the events that the web UI page receives
 * (each with its event serializer, no class discriminator) and the track, quality, seek and cast
 * values they carry. Events that carry sources, ads (other than ad breaks), seek positions (with their source) or cues are not in
 * [webUiEvents]: their serializers need the source and ad classes registered, which the build does not hold yet.
 */
internal object JsonConverter {
    /**
     * Keys are exact runtime classes, since the lookup uses value::class: a subclass of a listed
     * event that is not listed itself gets no match and serialization throws. A new event reaches
     * the web UI only once it has an entry here.
     */
    @Suppress("UNCHECKED_CAST")
    val webUiEvents: Map<KClass<out Event>, KSerializer<out Event>> = mapOf(
        PlayerEvent.AdBreakStarted::class to AdBreakStartedSerializer,
        PlayerEvent.AdBreakFinished::class to AdBreakFinishedSerializer,
        PlayerEvent.AdClicked::class to AdClickedEventSerializer,
        PlayerEvent.AdLinearityChanged::class to AdLinearityChangedSerializer,
        PlayerEvent.AdQuartile::class to AdQuartileSerializer,
        PlayerEvent.AdScheduled::class to AdScheduledSerializer,
        PlayerEvent.AudioPlaybackQualityChanged::class to AudioPlaybackQualityChangedSerializer,
        PlayerEvent.CastAvailable::class to CastAvailableSerializer,
        PlayerEvent.CastPaused::class to CastPausedSerializer,
        PlayerEvent.CastPlaybackFinished::class to CastPlaybackFinishedSerializer,
        PlayerEvent.CastPlaying::class to CastPlayingSerializer,
        PlayerEvent.CastStarted::class to CastStartedSerializer,
        PlayerEvent.CastStart::class to CastStartSerializer,
        PlayerEvent.CastStopped::class to CastStoppedSerializer,
        PlayerEvent.CastTimeUpdated::class to CastTimeUpdatedSerializer,
        PlayerEvent.CastWaitingForDevice::class to CastWaitingForDeviceSerializer,
        PlayerEvent.Destroy::class to DestroySerializer,
        PlayerEvent.DroppedVideoFrames::class to DroppedVideoFramesSerializer,
        PlayerEvent.DvrWindowExceeded::class to DvrWindowExceededSerializer,
        PlayerEvent.Error::class to ErrorSerializer,
        PlayerEvent.Warning::class to WarningEventSerializer,
        PlayerEvent.FullscreenEnabled::class to FullscreenEnabledSerializer,
        PlayerEvent.FullscreenDisabled::class to FullscreenDisabledSerializer,
        PlayerEvent.FullscreenEnter::class to FullscreenEnterSerializer,
        PlayerEvent.FullscreenExit::class to FullscreenExitSerializer,
        PlayerEvent.Muted::class to MutedSerializer,
        PlayerEvent.PictureInPictureEnter::class to PictureInPictureEnterSerializer,
        PlayerEvent.PictureInPictureExit::class to PictureInPictureExitSerializer,
        PlayerEvent.PictureInPictureAvailabilityChanged::class to PictureInPictureAvailabilityChangedSerializer,
        PlayerEvent.PlaybackFinished::class to PlaybackFinishedSerializer,
        PlayerEvent.Active::class to ActiveSerializer,
        PlayerEvent.Inactive::class to InactiveSerializer,
        PlayerEvent.Play::class to PlaySerializer,
        PlayerEvent.Playing::class to PlayingEventSerializer,
        PlayerEvent.Paused::class to PausedSerializer,
        PlayerEvent.Ready::class to ReadySerializer,
        PlayerEvent.RenderFirstFrame::class to RenderFirstFrameSerializer,
        PlayerEvent.Seeked::class to SeekedSerializer,
        PlayerEvent.StallEnded::class to StallEndedSerializer,
        PlayerEvent.StallStarted::class to StallStartedSerializer,
        PlayerEvent.TimeChanged::class to TimeChangedEventSerializer,
        PlayerEvent.TimeShift::class to TimeShiftSerializer,
        PlayerEvent.TimeShifted::class to TimeShiftedSerializer,
        PlayerEvent.Unmuted::class to UnmutedSerializer,
        PlayerEvent.VideoPlaybackQualityChanged::class to VideoPlaybackQualityChangedSerializer,
        PlayerEvent.VideoSizeChanged::class to VideoSizeChangedSerializer,
        PlayerEvent.ScalingModeChanged::class to ScalingModeChangedSerializer,
        PlayerEvent.VrStereoChanged::class to VrStereoChangedEventSerializer,
        PlayerEvent.VrViewingDirectionChange::class to VrViewingDirectionChangeSerializer,
        PlayerEvent.VrViewingDirectionChanged::class to VrViewingDirectionChangedSerializer,
        SourceEvent.AudioAdded::class to AudioAddedSerializer,
        SourceEvent.AudioTrackAdded::class to AudioTrackAddedSerializer,
        SourceEvent.AudioTrackChanged::class to AudioTrackChangedSerializer,
        SourceEvent.AudioChanged::class to AudioChangedSerializer,
        SourceEvent.AudioTracksChanged::class to AudioTracksChangedSerializer,
        SourceEvent.AudioDownloadQualityChanged::class to AudioDownloadQualityChangedSerializer,
        SourceEvent.AudioQualityChanged::class to AudioQualityChangedSerializer,
        SourceEvent.AudioQualityAdded::class to AudioQualityAddedSerializer,
        SourceEvent.AudioQualityRemoved::class to AudioQualityRemovedSerializer,
        SourceEvent.AudioQualitiesChanged::class to AudioQualitiesChangedSerializer,
        SourceEvent.AudioRemoved::class to AudioRemovedSerializer,
        SourceEvent.AudioTrackRemoved::class to AudioTrackRemovedSerializer,
        SourceEvent.DurationChanged::class to DurationChangedSerializer,
        SourceEvent.DrmDataParsed::class to DrmDataParsedSerializer,
        SourceEvent.Error::class to SourceErrorEventSerializer,
        SourceEvent.Warning::class to SourceWarningSerializer,
        SourceEvent.Unloaded::class to SourceUnloadedSerializer,
        SourceEvent.SubtitleTrackAdded::class to SubtitleTrackAddedSerializer,
        SourceEvent.SubtitleAdded::class to SubtitleAddedSerializer,
        SourceEvent.SubtitleTrackChanged::class to SubtitleTrackChangedSerializer,
        SourceEvent.SubtitleChanged::class to SubtitleChangedSerializer,
        SourceEvent.SubtitleTrackRemoved::class to SubtitleTrackRemovedSerializer,
        SourceEvent.SubtitleRemoved::class to SubtitleRemovedSerializer,
        SourceEvent.SubtitleTracksChanged::class to SubtitleTracksChangedSerializer,
        SourceEvent.VideoDownloadQualityChanged::class to VideoDownloadQualityChangedSerializer,
        SourceEvent.VideoQualityChanged::class to VideoQualityChangedEventSerializer,
        SourceEvent.VideoQualityAdded::class to VideoQualityAddedEventSerializer,
        SourceEvent.VideoQualityRemoved::class to VideoQualityRemovedSerializer,
        SourceEvent.VideoQualitiesChanged::class to VideoQualitiesChangedSerializer,        PlayerEvent.Metadata::class to MetadataEventSerializer,
        SourceEvent.MetadataParsed::class to MetadataParsedSerializer,
    )

    /**
     * Shared by the Metadata.Entry and Id3Frame hierarchies below, so a frame class added here
     * becomes encodable under both base types at once and the two registrations cannot drift
     * apart.
     */
    private fun PolymorphicModuleBuilder<Id3Frame>.id3Frames() {
        subclass(ApicFrame::class, ApicFrameSerializer)
        subclass(BinaryFrame::class, BinaryFrameSerializer)
        subclass(ChapterFrame::class, ChapterFrameSerializer)
        subclass(ChapterTocFrame::class, ChapterTocFrameSerializer)
        subclass(CommentFrame::class, CommentFrameSerializer)
        subclass(GeobFrame::class, GeobFrameSerializer)
        subclass(PrivFrame::class, PrivFrameSerializer)
        subclass(TextInformationFrame::class, TextInformationFrameSerializer)
        subclass(UrlLinkFrame::class, UrlLinkFrameSerializer)
    }

    /**
     * Built on first access rather than when the object initializes; by the time a caller encodes
     * with it, webUiEvents is already filled, because that map is set during the object's own
     * initialization.
     */
    @Suppress("UNCHECKED_CAST")
    val webUi: Json by lazy {
        Json {
            serializersModule = SerializersModule {
                // Contextual serializers are picked up wherever a property's serializer is
                // resolved through the module, so these classes need no serializer of their own to
                // appear inside events.
                contextual(AudioQuality::class, AudioQualitySerializer)
                contextual(VideoQuality::class, VideoQualitySerializer)
                contextual(AudioTrack::class, AudioTrackSerializer)
                contextual(SubtitleTrack::class, SubtitleTrackSerializer)
                contextual(CastPayload::class, CastPayloadSerializer)
                contextual(DrmData::class, DrmDataSerializer)
                // Registering the dispatching serializer for Event lets an event whose static type
                // is only Event still be written with its concrete serializer, chosen at encode
                // time rather than at compile time.
                contextual(Event::class, WebUiEventSerializer)
                contextual(Metadata::class, MetadataSerializer)
                // Entries declared as Metadata.Entry are written polymorphically, so each carries
                // the discriminator key set below; a subclass missing from this block fails to
                // encode.
                polymorphic(Metadata.Entry::class) {
                    id3Frames()
                    subclass(EventMessage::class, EventMessageSerializer)
                    subclass(DateRangeMetadata::class, DateRangeMetadataSerializer)
                    subclass(ScteMessage::class, ScteMessageSerializer)
                }
                // Values declared with the narrower Id3Frame type need their own registration; the
                // one for Metadata.Entry does not cover them.
                polymorphic(Id3Frame::class) { id3Frames() }
                // Ad breaks nested in events are written polymorphically by their concrete class,
                // each under the serializer registered for it.
                polymorphic(AdBreak::class) {
                    subclass(DefaultAdBreak::class, PlayerStateHolder as KSerializer<DefaultAdBreak>)
                    subclass(BitmovinAdBreak::class, TypedSerializer as KSerializer<BitmovinAdBreak>)
                }
                // Ads nested in events resolve the same way, one registered serializer per
                // concrete ad class.
                polymorphic(Ad::class) {
                    subclass(DefaultOverlayAd::class, DefaultOverlayAdSerializer)
                    subclass(DefaultLinearAd::class, DeviceInfoProvider as KSerializer<DefaultLinearAd>)
                    subclass(InterstitialLinearAd::class, DefaultLinearAdSerializer as KSerializer<InterstitialLinearAd>)
                }
            }
            // Metadata entries carry a "type" property of their own.
            classDiscriminator = "jvmType"
            // Affects decoding only: unknown keys in incoming JSON are skipped instead of raising
            // an error.
            ignoreUnknownKeys = true
            // Properties still at their default value are written anyway, so the page receives
            // every field and need not know the Kotlin defaults.
            encodeDefaults = true
        }
    }

    /** Writes an event with the serializer [webUiEvents] holds for its class; encode-only. */
    private object WebUiEventSerializer : KSerializer<Event> {
        /**
         * An element-less class descriptor named after Event; it only identifies the serializer,
         * and the JSON shape comes entirely from the serializer picked per event.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.Event")

        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: Event) {
            // For example, an event whose class is PlayerEvent.Paused gets PausedSerializer; an
            // event class absent from the map, such as one carrying a source, throws a
            // SerializationException naming the class (the name reads null for anonymous classes,
            // whose qualifiedName is null).
            val serializer = webUiEvents[value::class] as KSerializer<Event>?
                ?: throw SerializationException("No web UI serializer for ${value::class.qualifiedName}")
            // The found serializer is called directly rather than through a polymorphic one, which
            // is why an event's JSON holds its own fields with no class discriminator added.
            encoder.encodeSerializableValue(serializer, value)
        }

        /**
         * Decoding always throws, so this Json cannot read events back from the page.
         */
        override fun deserialize(decoder: Decoder): Event =
            throw SerializationException("Events are sent to the web UI only")
    }
}
