/*
 * Wraps one source config and an event emitter, and answers track, quality, duration, buffer and
 * state queries by reading the SourceBundle given to attachListener; reset drops that bundle
 * again. With no bundle, the controller getters throw, queries fall back to empty lists, null,
 * -1.0, Unloaded or a zero range, and setters emit an IncorrectApiUsage warning. Many members
 * branch on isCasting: remote values come from the playback session's remote fields, and fixed
 * quality selection and subtitle removal are refused with a FeatureContextuallyUnsupported
 * warning. Event subscription calls are all forwarded to the emitter.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.TimeRange
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.plugin.DefaultExtensionPoint
import com.bitmovin.player.base.internal.plugin.ExtensionPoint
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.audio.TrackRules
import com.bitmovin.player.core.audio2.AudioQualityDefaults
import com.bitmovin.player.core.audio3.resolveQuality
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.isConnectedOrConnecting
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.dispatch.ChangeListener
import com.bitmovin.player.core.source2.DrmManagerProvider
import com.bitmovin.player.core.internal.SourceExtensionPoint
import com.bitmovin.player.core.live.isLiveSegment
import com.bitmovin.player.core.factory3.DrmMediaSourceFactory
import com.bitmovin.player.core.quality.VideoQualityHandler
import com.bitmovin.player.core.source.CompositeCueSchedule
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.TrackListUtils
import com.bitmovin.player.core.state.duration
import com.bitmovin.player.api.event.EventListener
import kotlin.reflect.KClass

/**
 * isActive compares id with the session's active source id; ExtensionPoint behaviour is delegated
 * to a DefaultExtensionPoint.
 */
internal class PlayerSource(
    override val id: String,
    override val config: SourceConfig,
    override val eventEmitter: ChangeListener,
) : CoreSource, ExtensionPoint by DefaultExtensionPoint(), SourceExtensionPoint {
    /**
     * Null until attachListener and again after reset; getters read it on every access, so a reset
     * shows up on the next read with no cached values left.
     */
    private var sourceBundle : SourceBundle? = null

    /**
     * Emits once per instance, during construction, which is before createSource calls setSource
     * on the emitter.
     */
    init {
        // The debug logging of source events (internal/debug, B/SourceLoggingEventConfig) is not in the
        // build: LoggingEventConfig and DebugConfig are missing.
        eventEmitter.emit(
            SourceEvent.Info(
                "Source created with environment ${EnvironmentUtil.getEnvironmentDescription()}" +
                    " and config $config"
            )
        )
    }

    /**
     * The four controller getters throw IllegalStateException through throwNotAttached when
     * detached, unlike the list and value getters below, which fall back to empty or default
     * values.
     */
    override val bufferController: SourceDeficiencyService
        get() = sourceBundle?.deficiency ?: throwNotAttached()

    override val drmState: DrmManagerProvider
        get() = sourceBundle?.drmManager ?: throwNotAttached()

    override val qualityController: DrmMediaSourceFactory
        get() = sourceBundle?.mediaSourceFactory ?: throwNotAttached()

    override val sourceState: TrackRules
        get() = sourceBundle?.trackRules ?: throwNotAttached()

    /**
     * Subscriptions live in the emitter, not the bundle, so they survive attachListener and reset.
     */
    override fun <E : SourceEvent> on(eventClass: KClass<E>, action: (E) -> Unit) {
        eventEmitter.on(eventClass, action)
    }

    override fun <E : SourceEvent> on(eventClass: Class<E>, eventListener: EventListener<in E>) {
        eventEmitter.on(eventClass, eventListener)
    }

    /**
     * Forwards to the emitter's next; unlike the other subscription methods this is not an
     * override.
     */
    fun <E : SourceEvent> next(eventClass: KClass<E>, action: (E) -> Unit) {
        eventEmitter.next(eventClass, action)
    }

    override fun <E : SourceEvent> off(eventClass: KClass<E>, action: (E) -> Unit) {
        eventEmitter.off(eventClass, action)
    }

    override fun <E : SourceEvent> off(eventClass: Class<E>, eventListener: EventListener<in E>) {
        eventEmitter.off(eventClass, eventListener)
    }

    override fun <E : SourceEvent> off(action: (E) -> Unit) {
        eventEmitter.off(action)
    }

    override fun <E : SourceEvent> off(eventListener: EventListener<in E>) {
        eventEmitter.off(eventListener)
    }

    override fun attachListener(bundle: SourceBundle) {
        sourceBundle = bundle
    }

    override fun reset() {
        sourceBundle = null
    }

    /**
     * Yields null when detached instead of throwing.
     */
    override val timeline: CompositeCueSchedule?
        get() {
            return sourceBundle?.cueSchedule
        }

    /**
     * Throws with its own message rather than through throwNotAttached.
     */
    override val liveConfig: SourceLiveConfig
        get() {
            return sourceBundle?.liveConfig ?: throw IllegalStateException("Source is not attached")
        }

    /**
     * While casting, each read emits a warning and yields an empty list, so polling this property
     * emits one warning per poll.
     */
    private val availableAudioQualitiesGuard: List<AudioQuality>
        get() {
            if (isCasting) {
                emitUnsupportedWarning(
                    "Selecting fixed audio qualities is not supported while casting"
                )
                return emptyList()
            }

            return sourceBundle?.session?.playbackSession?.let(TrackListUtils::audioQualities) ?: emptyList()
        }

    private val availableAudioTracksGuard: List<AudioTrack>
        get() {
            if (isCasting) {
                return sourceBundle
                    ?.session
                    ?.playbackSession
                    ?.remoteAudioTracks
                    ?.value ?: emptyList()
            }

            return sourceBundle?.session?.playbackSession?.let(TrackListUtils::audioTracks) ?: emptyList()
        }

    /**
     * The remote list while casting is returned as is; only the local list drops forced tracks.
     */
    private val availableSubtitleTracksGuard: List<SubtitleTrack>
        get() {
            if (isCasting) {
                return sourceBundle
                    ?.session
                    ?.playbackSession
                    ?.remoteSubtitleTracks
                    ?.value ?: emptyList()
            }

            // Forced subtitle tracks are not exposed
            return sourceBundle?.session?.playbackSession?.let(TrackListUtils::subtitleTracks)
                ?.filter { !it.isForced } ?: emptyList()
        }

    private val availableVideoQualitiesGuard: List<VideoQuality>
        get() {
            if (isCasting) {
                emitUnsupportedWarning(
                    "Selecting fixed video qualities is not supported while casting"
                )
                return emptyList()
            }

            return sourceBundle?.session?.playbackSession?.let(TrackListUtils::videoQualities) ?: emptyList()
        }

    /**
     * The check differs from isCasting: the remote duration is used only when fully Connected and
     * this source is active, so while Connecting, or for an inactive source, the local duration is
     * read.
     */
    private val durationGuard: Double?
        get() {
            return if (!isConnected() || !isActive) {
                sourceBundle?.session?.playbackSession?.duration
            } else {
                sourceBundle
                    ?.session
                    ?.playbackSession
                    ?.remoteDuration
                    ?.value
            }
        }

    /**
     * Unloaded covers both a detached source and a missing state value.
     */
    private val loadingStateGuard: LoadingState
        get() = sourceBundle?.session?.playbackSession?.loadingState?.value ?: LoadingState.Unloaded

    private val seekableRangeGuard: TimeRange
        get() = getSeekableTimeRange()

    /**
     * While casting this yields AudioQualityDefaults.Default with a warning, not null; locally the
     * active audio's quality is resolved.
     */
    private val selectedAudioQualityGuard: AudioQuality?
        get() {
            if (isCasting) {
                emitUnsupportedWarning(
                    "Selecting fixed audio qualities is not supported while casting"
                )

                return AudioQualityDefaults.Default
            }

            return sourceBundle?.session?.playbackSession?.let(TrackListUtils::getActiveAudio)?.resolveQuality()
        }

    /**
     * When detached, a BufferLevel holding only the requested media and type is built, with its
     * other fields at their defaults.
     */
    override fun getBufferLevel(type: BufferType, media: MediaType): BufferLevel {
        return sourceBundle?.buffer?.getLevel(type, media)
            ?: BufferLevel(media = media, type = type)
    }

    /**
     * The public getters just delegate to the private ones above, so any side effects, such as
     * casting warnings, happen on each read.
     */
    val availableAudioQualities: List<AudioQuality>
        get() = availableAudioQualitiesGuard

    override val availableAudioTracks: List<AudioTrack>
        get() = availableAudioTracksGuard

    override val availableSubtitleTracks: List<SubtitleTrack>
        get() = availableSubtitleTracksGuard

    val availableVideoQualities: List<VideoQuality>
        get() = availableVideoQualitiesGuard

    /**
     * -1.0 stands for no known duration, for example when detached or when the remote duration
     * value is null.
     */
    override val duration: Double
        get() = durationGuard ?: -1.0

    override val loadingState: LoadingState
        get() = loadingStateGuard

    val seekableRange: TimeRange
        get() = seekableRangeGuard

    val selectedAudioQuality: AudioQuality?
        get() = selectedAudioQualityGuard

    override val selectedAudioTrack: AudioTrack?
        get() {
            val bundle = sourceBundle

            return if (bundle != null) {
                // isCasting is read once into a local, so one access sees a single casting state.
                val isCasting = isCasting
                val playbackSession = bundle.session.playbackSession

                if (isCasting) {
                    playbackSession.remoteSelectedAudioTrack.value
                } else {
                    TrackListUtils.getActiveAudio(playbackSession)?.track
                }
            } else {
                null
            }
        }

    /**
     * A forced local selection is reported as null, matching the forced filter in
     * availableSubtitleTracks; the remote selection is not filtered.
     */
    override val selectedSubtitleTrack: SubtitleTrack?
        get() {
            val playbackSession = sourceBundle?.session?.playbackSession

            return if (isCasting) {
                playbackSession?.remoteSelectedSubtitleTrack?.value
            } else {
                playbackSession?.selectedSubtitleTrack?.value?.takeIf { !it.isForced }
            }
        }

    /**
     * While casting this yields VideoQualityHandler.AUTO_QUALITY with a warning instead of null.
     */
    val selectedVideoQuality: VideoQuality?
        get() {
            if (isCasting) {
                emitUnsupportedWarning(
                    "Selecting fixed video qualities is not supported while casting"
                )
                return VideoQualityHandler.AUTO_QUALITY
            }

            return sourceBundle?.session?.playbackSession?.selectedVideoQuality?.value
        }

    fun getThumbnail(time: Double): Thumbnail? {
        return sourceBundle?.thumbnails?.getThumbnail(time)
    }

    /**
     * False when detached, since a null active id never equals the non-null id.
     */
    override val isActive: Boolean
        get() = sourceBundle?.session?.playbackState?.activeSourceId?.value == id

    override val isAttachedToPlayer: Boolean
        get() = sourceBundle != null

    /**
     * False when detached or when the window information value is absent.
     */
    override fun isLive(): Boolean =
        sourceBundle?.session?.playbackSession?.windowInformation?.value?.isLiveSegment() ?: false

    /**
     * Order matters: the attachment and casting checks come first, then the track lookup,
     * deselection and denylisting; an unknown trackId returns with no warning.
     */
    fun removeSubtitleTrack(trackId: String) {
        if (!isAttachedToPlayer) {
            emitNotAttachedWarning("removeSubtitleTrack")
            return
        }

        if (isCasting) {
            emitUnsupportedWarning(
                "Removing subtitle tracks is not supported while casting"
            )
            return
        }

        val bundle = sourceBundle ?: return
        // Searches the unfiltered local list, so a forced track can also be found and denylisted.
        val track = bundle.session
            ?.playbackSession
            ?.let(TrackListUtils::subtitleTracks)
            ?.find { it.id == trackId }
            ?: return

        val selectedSubtitleTrack = sourceBundle
            ?.session
            ?.playbackSession
            ?.selectedSubtitleTrack?.value

        // Deselects first when the track being removed is the current selection, so it does not
        // stay selected once denylisted.
        if(selectedSubtitleTrack?.id == trackId){
            sourceBundle?.trackSelection?.setSubtitleTrack(null)
        }

        // The action carries this source's id together with the found track.
        sourceBundle
            ?.session
            ?.dispatch(SourceAction.DenylistSubtitleTrack(id, track))
    }

    fun setAudioQuality(qualityId: String) {
        if (!isAttachedToPlayer) {
            emitNotAttachedWarning("setAudioQuality")
            return
        }

        if (isCasting) {
            emitUnsupportedWarning(
                "Selecting fixed audio qualities is not supported while casting"
            )
            return
        }

        sourceBundle?.trackSelection?.setAudioQuality(qualityId)
    }

    /**
     * No casting check here, so audio track changes are passed on while casting.
     */
    override fun setAudioTrack(trackId: String) {
        if (!isAttachedToPlayer) {
            emitNotAttachedWarning("setAudioTrack")
            return
        }

        sourceBundle?.trackSelection?.setAudioTrack(trackId)
    }

    /**
     * A null trackId is passed to the track selection unchanged.
     */
    override fun setSubtitleTrack(trackId: String?) {
        if (!isAttachedToPlayer) {
            emitNotAttachedWarning("setSubtitleTrack")
            return
        }

        sourceBundle?.trackSelection?.setSubtitleTrack(trackId)
    }

    fun setVideoQuality(qualityId: String) {
        if (!isAttachedToPlayer) {
            emitNotAttachedWarning("setVideoQuality")
            return
        }

        if (isCasting) {
            emitUnsupportedWarning(
                "Selecting fixed video qualities is not supported while casting"
            )
            return
        }

        sourceBundle?.trackSelection?.setVideoQuality(qualityId)
    }

    /**
     * The caller's text becomes the warning message exactly as given.
     */
    private fun emitUnsupportedWarning(feature: String) {
        eventEmitter.emit(
            SourceEvent.Warning(
                code = SourceWarningCode.FeatureContextuallyUnsupported,
                message = feature,
            )
        )
    }

    /**
     * For api "setAudioTrack" the message reads "Source is not attached, therefore setAudioTrack
     * has no effect".
     */
    private fun emitNotAttachedWarning(api: String) {
        eventEmitter.emit(
            SourceEvent.Warning(
                code = SourceWarningCode.IncorrectApiUsage,
                message = String.format("Source is not attached, therefore %s has no effect", api),
            )
        )
    }

    /**
     * A live window and missing window information both give 0.0 to 0.0; otherwise the range runs
     * from 0.0 to the segment offset converted by TimeConverter, so an offset that converts to
     * 120.0 gives 0.0 to 120.0.
     */
    private fun getSeekableTimeRange(): TimeRange {
        return sourceBundle
            ?.session
            ?.playbackSession
            ?.windowInformation
            ?.value?.let { segment ->
                if (segment.isLiveSegment()) {
                    TimeRange(0.0, 0.0)
                } else {
                    TimeRange(
                        start = 0.0,
                        end = TimeConverter.toSeconds(segment.offset)
                    )
                }
            }
            ?: TimeRange(0.0, 0.0)
    }

    /**
     * Only Connected counts here, not Connecting; durationGuard is its only caller.
     */
    private fun isConnected(): Boolean {
        return sourceBundle
            ?.session
            ?.renderer
            ?.remoteConnection
            ?.value == ConnectionState.Connected
    }

    // True while connected or connecting to a remote playback device
    private val isCasting: Boolean
        get() {
            val remoteConnectionStatus = sourceBundle
                ?.session
                ?.renderer
                ?.remoteConnection
                ?.value

            // A null connection value, such as when detached, counts as not casting.
            return if (remoteConnectionStatus != null) {
                remoteConnectionStatus.isConnectedOrConnecting
            } else {
                false
            }
        }
}
