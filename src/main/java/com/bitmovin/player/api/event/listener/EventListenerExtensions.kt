/*
 * Turns a listener object into EventListenerMetadata, which pairs the event class it handles with
 * a reference to that listener's own callback method. A single when expression checks the listener
 * against each known listener interface, including the cast and UI listener interfaces. The class
 * and callback in each result therefore come only from the branch that matched. A listener
 * interface with no branch here makes this function throw, so each new listener type needs its own
 * branch.
 */
package com.bitmovin.player.api.event.listener

import com.bitmovin.player.api.event.data.AdBreakFinishedEvent
import com.bitmovin.player.api.event.data.AdBreakStartedEvent
import com.bitmovin.player.api.event.data.AdClickedEvent
import com.bitmovin.player.api.event.data.AdErrorEvent
import com.bitmovin.player.api.event.data.AdFinishedEvent
import com.bitmovin.player.api.event.data.AdLinearityChangedEvent
import com.bitmovin.player.api.event.data.AdManifestLoadEvent
import com.bitmovin.player.api.event.data.AdManifestLoadedEvent
import com.bitmovin.player.api.event.data.AdQuartileEvent
import com.bitmovin.player.api.event.data.AdScheduledEvent
import com.bitmovin.player.api.event.data.AdSkippedEvent
import com.bitmovin.player.api.event.data.AdStartedEvent
import com.bitmovin.player.api.event.data.AudioAddedEvent
import com.bitmovin.player.api.event.data.AudioChangedEvent
import com.bitmovin.player.api.event.data.AudioDownloadQualityChangedEvent
import com.bitmovin.player.api.event.data.AudioPlaybackQualityChangedEvent
import com.bitmovin.player.api.event.data.AudioQualityChangedEvent
import com.bitmovin.player.api.event.data.AudioRemovedEvent
import com.bitmovin.player.api.event.data.BitmovinPlayerEvent
import com.bitmovin.player.api.event.data.CastAvailableEvent
import com.bitmovin.player.api.event.data.CastPausedEvent
import com.bitmovin.player.api.event.data.CastPlaybackFinishedEvent
import com.bitmovin.player.api.event.data.CastPlayingEvent
import com.bitmovin.player.api.event.data.CastStartEvent
import com.bitmovin.player.api.event.data.CastStartedEvent
import com.bitmovin.player.api.event.data.CastStoppedEvent
import com.bitmovin.player.api.event.data.CastTimeUpdatedEvent
import com.bitmovin.player.api.event.data.CastWaitingForDeviceEvent
import com.bitmovin.player.api.event.data.ConfigurationUpdatedEvent
import com.bitmovin.player.api.event.data.CueEnterEvent
import com.bitmovin.player.api.event.data.CueExitEvent
import com.bitmovin.player.api.event.data.DestroyEvent
import com.bitmovin.player.api.event.data.DownloadFinishedEvent
import com.bitmovin.player.api.event.data.DrmDataParsedEvent
import com.bitmovin.player.api.event.data.DroppedVideoFramesEvent
import com.bitmovin.player.api.event.data.DvrWindowExceededEvent
import com.bitmovin.player.api.event.data.ErrorEvent
import com.bitmovin.player.api.event.data.FullscreenEnterEvent
import com.bitmovin.player.api.event.data.FullscreenExitEvent
import com.bitmovin.player.api.event.data.ImpressionEvent
import com.bitmovin.player.api.event.data.LicenseValidatedEvent
import com.bitmovin.player.api.event.data.MetadataEvent
import com.bitmovin.player.api.event.data.MetadataParsedEvent
import com.bitmovin.player.api.event.data.MutedEvent
import com.bitmovin.player.api.event.data.PausedEvent
import com.bitmovin.player.api.event.data.PictureInPictureAvailabilityChangedEvent
import com.bitmovin.player.api.event.data.PictureInPictureEnterEvent
import com.bitmovin.player.api.event.data.PictureInPictureExitEvent
import com.bitmovin.player.api.event.data.PlayEvent
import com.bitmovin.player.api.event.data.PlaybackFinishedEvent
import com.bitmovin.player.api.event.data.PlayingEvent
import com.bitmovin.player.api.event.data.ReadyEvent
import com.bitmovin.player.api.event.data.RenderFirstFrameEvent
import com.bitmovin.player.api.event.data.SeekEvent
import com.bitmovin.player.api.event.data.SeekedEvent
import com.bitmovin.player.api.event.data.SourceLoadEvent
import com.bitmovin.player.api.event.data.SourceLoadedEvent
import com.bitmovin.player.api.event.data.SourceUnloadedEvent
import com.bitmovin.player.api.event.data.StallEndedEvent
import com.bitmovin.player.api.event.data.StallStartedEvent
import com.bitmovin.player.api.event.data.SubtitleAddedEvent
import com.bitmovin.player.api.event.data.SubtitleChangedEvent
import com.bitmovin.player.api.event.data.SubtitleRemovedEvent
import com.bitmovin.player.api.event.data.TimeChangedEvent
import com.bitmovin.player.api.event.data.TimeShiftEvent
import com.bitmovin.player.api.event.data.TimeShiftedEvent
import com.bitmovin.player.api.event.data.UnmutedEvent
import com.bitmovin.player.api.event.data.VRStereoChangedEvent
import com.bitmovin.player.api.event.data.VRViewingDirectionChangeEvent
import com.bitmovin.player.api.event.data.VRViewingDirectionChangedEvent
import com.bitmovin.player.api.event.data.VideoDownloadQualityChangedEvent
import com.bitmovin.player.api.event.data.VideoPlaybackQualityChangedEvent
import com.bitmovin.player.api.event.data.VideoQualityChangedEvent
import com.bitmovin.player.api.event.data.VideoSizeChangedEvent
import com.bitmovin.player.api.event.data.WarningEvent
import com.bitmovin.player.services.cast.event.data.GetAvailableAudioEvent
import com.bitmovin.player.services.cast.event.data.GetAvailableAudioQualitiesEvent
import com.bitmovin.player.services.cast.event.data.GetAvailableSubtitlesEvent
import com.bitmovin.player.services.cast.event.data.GetAvailableVideoQualitiesEvent
import com.bitmovin.player.services.cast.event.data.PlayerStateEvent
import com.bitmovin.player.services.cast.event.data.RemoteAudioQualityChangedEvent
import com.bitmovin.player.services.cast.event.data.RemoteVideoQualityChangedEvent
import com.bitmovin.player.services.cast.event.listener.OnGetAvailableAudioListener
import com.bitmovin.player.services.cast.event.listener.OnGetAvailableAudioQualitiesListener
import com.bitmovin.player.services.cast.event.listener.OnGetAvailableSubtitlesListener
import com.bitmovin.player.services.cast.event.listener.OnGetAvailableVideoQualitiesListener
import com.bitmovin.player.services.cast.event.listener.OnPlayerStateListener
import com.bitmovin.player.services.cast.event.listener.OnRemoteAudioQualityChangedListener
import com.bitmovin.player.services.cast.event.listener.OnRemoteVideoQualityChangedListener
import com.bitmovin.player.ui.event.data.FullscreenDisabledEvent
import com.bitmovin.player.ui.event.data.FullscreenEnabledEvent
import com.bitmovin.player.ui.event.data.ScalingModeChangedEvent
import com.bitmovin.player.ui.event.listener.OnFullscreenDisabledListener
import com.bitmovin.player.ui.event.listener.OnFullscreenEnabledListener
import com.bitmovin.player.ui.event.listener.OnScalingModeChangedListener

/**
 * Each branch builds metadata typed by its own concrete event class, such as AdErrorEvent. The
 * final cast to EventListenerMetadata<E> cannot be checked at runtime, because E is erased, and
 * the suppression silences that warning. The result is correct only when the interface that
 * matched is the one whose event type is E. A mismatch would not fail here.
 */
@Suppress("unchecked_cast")
fun <E : BitmovinPlayerEvent> EventListener<E>.extractMetadata(): EventListenerMetadata<E> {
    // Branches are tried in order and the first matching is check wins, so a listener that
    // implements several interfaces yields metadata for only one of them. For example, an object
    // implementing both OnPlayListener and OnPlayingListener matches OnPlayListener first and gets
    // PlayEvent with onPlay; its onPlaying is never referenced. Inside each branch, the listener
    // is smart-cast, so ::onX refers to that method on this very listener instance. A listener
    // that matches no branch reaches else, which throws a plain Exception whose message includes
    // the listener's toString.
    return when (this) {
        is OnAdBreakFinishedListener -> EventListenerMetadata(AdBreakFinishedEvent::class, ::onAdBreakFinished)
        is OnAdBreakStartedListener -> EventListenerMetadata(AdBreakStartedEvent::class, ::onAdBreakStarted)
        is OnAdClickedListener -> EventListenerMetadata(AdClickedEvent::class, ::onAdClicked)
        is OnAdErrorListener -> EventListenerMetadata(AdErrorEvent::class, ::onAdError)
        is OnAdFinishedListener -> EventListenerMetadata(AdFinishedEvent::class, ::onAdFinished)
        is OnAdLinearityChangedListener -> EventListenerMetadata(AdLinearityChangedEvent::class, ::onAdLinearityChanged)
        is OnAdManifestLoadListener -> EventListenerMetadata(AdManifestLoadEvent::class, ::onAdManifestLoad)
        is OnAdManifestLoadedListener -> EventListenerMetadata(AdManifestLoadedEvent::class, ::onAdManifestLoaded)
        is OnAdQuartileListener -> EventListenerMetadata(AdQuartileEvent::class, ::onAdQuartile)
        is OnAdScheduledListener -> EventListenerMetadata(AdScheduledEvent::class, ::onAdScheduled)
        is OnAdSkippedListener -> EventListenerMetadata(AdSkippedEvent::class, ::onAdSkipped)
        is OnAdStartedListener -> EventListenerMetadata(AdStartedEvent::class, ::onAdStarted)
        is OnAudioAddedListener -> EventListenerMetadata(AudioAddedEvent::class, ::onAudioAdded)
        is OnAudioChangedListener -> EventListenerMetadata(AudioChangedEvent::class, ::onAudioChanged)
        is OnAudioDownloadQualityChangedListener -> EventListenerMetadata(AudioDownloadQualityChangedEvent::class, ::onAudioDownloadQualityChanged)
        is OnAudioPlaybackQualityChangedListener -> EventListenerMetadata(AudioPlaybackQualityChangedEvent::class, ::onAudioPlaybackQualityChanged)
        is OnAudioQualityChangedListener -> EventListenerMetadata(AudioQualityChangedEvent::class, ::onAudioQualityChanged)
        is OnAudioRemovedListener -> EventListenerMetadata(AudioRemovedEvent::class, ::onAudioRemoved)
        is OnCastAvailableListener -> EventListenerMetadata(CastAvailableEvent::class, ::onCastAvailable)
        is OnCastPausedListener -> EventListenerMetadata(CastPausedEvent::class, ::onCastPaused)
        is OnCastPlaybackFinishedListener -> EventListenerMetadata(CastPlaybackFinishedEvent::class, ::onCastPlaybackFinished)
        is OnCastPlayingListener -> EventListenerMetadata(CastPlayingEvent::class, ::onCastPlaying)
        is OnCastStartedListener -> EventListenerMetadata(CastStartedEvent::class, ::onCastStarted)
        is OnCastStartListener -> EventListenerMetadata(CastStartEvent::class, ::onCastStart)
        is OnCastStoppedListener -> EventListenerMetadata(CastStoppedEvent::class, ::onCastStopped)
        is OnCastTimeUpdatedListener -> EventListenerMetadata(CastTimeUpdatedEvent::class, ::onCastTimeUpdated)
        is OnCastWaitingForDeviceListener -> EventListenerMetadata(CastWaitingForDeviceEvent::class, ::onCastWaitingForDevice)
        is OnConfigurationUpdatedListener -> EventListenerMetadata(ConfigurationUpdatedEvent::class, ::onConfigurationUpdated)
        is OnCueEnterListener -> EventListenerMetadata(CueEnterEvent::class, ::onCueEnter)
        is OnCueExitListener -> EventListenerMetadata(CueExitEvent::class, ::onCueExit)
        is OnDestroyListener -> EventListenerMetadata(DestroyEvent::class, ::onDestroy)
        is OnDownloadFinishedListener -> EventListenerMetadata(DownloadFinishedEvent::class, ::onDownloadFinished)
        is OnDroppedVideoFramesListener -> EventListenerMetadata(DroppedVideoFramesEvent::class, ::onDroppedVideoFrames)
        is OnDvrWindowExceededListener -> EventListenerMetadata(DvrWindowExceededEvent::class, ::onDvrWindowExceeded)
        is OnErrorListener -> EventListenerMetadata(ErrorEvent::class, ::onError)
        is OnFullscreenEnabledListener -> EventListenerMetadata(FullscreenEnabledEvent::class, ::onFullscreenEnabled)
        is OnFullscreenDisabledListener -> EventListenerMetadata(FullscreenDisabledEvent::class, ::onFullscreenDisabled)
        is OnFullscreenEnterListener -> EventListenerMetadata(FullscreenEnterEvent::class, ::onFullscreenEnter)
        is OnFullscreenExitListener -> EventListenerMetadata(FullscreenExitEvent::class, ::onFullscreenExit)
        is OnScalingModeChangedListener -> EventListenerMetadata(ScalingModeChangedEvent::class, ::onScalingModeChanged)
        is OnLicenseValidatedListener -> EventListenerMetadata(LicenseValidatedEvent::class, ::onLicenseValidated)
        is OnMetadataListener -> EventListenerMetadata(MetadataEvent::class, ::onMetadata)
        is OnMetadataParsedListener -> EventListenerMetadata(MetadataParsedEvent::class, ::onMetadataParsed)
        is OnMutedListener -> EventListenerMetadata(MutedEvent::class, ::onMuted)
        is OnPausedListener -> EventListenerMetadata(PausedEvent::class, ::onPaused)
        is OnPictureInPictureAvailabilityChangedListener -> EventListenerMetadata(PictureInPictureAvailabilityChangedEvent::class, ::onPictureInPictureAvailabilityChanged)
        is OnPictureInPictureEnterListener -> EventListenerMetadata(PictureInPictureEnterEvent::class, ::onPictureInPictureEnter)
        is OnPictureInPictureExitListener -> EventListenerMetadata(PictureInPictureExitEvent::class, ::onPictureInPictureExit)
        is OnPlaybackFinishedListener -> EventListenerMetadata(PlaybackFinishedEvent::class, ::onPlaybackFinished)
        is OnPlayListener -> EventListenerMetadata(PlayEvent::class, ::onPlay)
        is OnPlayingListener -> EventListenerMetadata(PlayingEvent::class, ::onPlaying)
        is OnReadyListener -> EventListenerMetadata(ReadyEvent::class, ::onReady)
        is OnRenderFirstFrameListener -> EventListenerMetadata(RenderFirstFrameEvent::class, ::onRenderFirstFrame)
        is OnSeekedListener -> EventListenerMetadata(SeekedEvent::class, ::onSeeked)
        is OnSeekListener -> EventListenerMetadata(SeekEvent::class, ::onSeek)
        is OnSourceLoadedListener -> EventListenerMetadata(SourceLoadedEvent::class, ::onSourceLoaded)
        is OnSourceLoadListener -> EventListenerMetadata(SourceLoadEvent::class, ::onSourceLoad)
        is OnSourceUnloadedListener -> EventListenerMetadata(SourceUnloadedEvent::class, ::onSourceUnloaded)
        is OnStallEndedListener -> EventListenerMetadata(StallEndedEvent::class, ::onStallEnded)
        is OnStallStartedListener -> EventListenerMetadata(StallStartedEvent::class, ::onStallStarted)
        is OnSubtitleAddedListener -> EventListenerMetadata(SubtitleAddedEvent::class, ::onSubtitleAdded)
        is OnSubtitleChangedListener -> EventListenerMetadata(SubtitleChangedEvent::class, ::onSubtitleChanged)
        is OnSubtitleRemovedListener -> EventListenerMetadata(SubtitleRemovedEvent::class, ::onSubtitleRemoved)
        is OnTimeChangedListener -> EventListenerMetadata(TimeChangedEvent::class, ::onTimeChanged)
        is OnTimeShiftedListener -> EventListenerMetadata(TimeShiftedEvent::class, ::onTimeShifted)
        is OnTimeShiftListener -> EventListenerMetadata(TimeShiftEvent::class, ::onTimeShift)
        is OnUnmutedListener -> EventListenerMetadata(UnmutedEvent::class, ::onUnmuted)
        is OnVideoDownloadQualityChangedListener -> EventListenerMetadata(VideoDownloadQualityChangedEvent::class, ::onVideoDownloadQualityChanged)
        is OnVideoPlaybackQualityChangedListener -> EventListenerMetadata(VideoPlaybackQualityChangedEvent::class, ::onVideoPlaybackQualityChanged)
        is OnVideoQualityChangedListener -> EventListenerMetadata(VideoQualityChangedEvent::class, ::onVideoQualityChanged)
        is OnVideoSizeChangedListener -> EventListenerMetadata(VideoSizeChangedEvent::class, ::onVideoSizeChanged)
        is OnVRStereoChangedListener -> EventListenerMetadata(VRStereoChangedEvent::class, ::onVRStereoChanged)
        is OnVRViewingDirectionChangedListener -> EventListenerMetadata(VRViewingDirectionChangedEvent::class, ::onVRViewingDirectionChanged)
        is OnVRViewingDirectionChangeListener -> EventListenerMetadata(VRViewingDirectionChangeEvent::class, ::onVRViewingDirectionChange)
        is OnWarningListener -> EventListenerMetadata(WarningEvent::class, ::onWarning)
        is OnDrmDataParsedListener -> EventListenerMetadata(DrmDataParsedEvent::class, ::onDrmDataParsed)
        is OnImpressionListener -> EventListenerMetadata(ImpressionEvent::class, ::onImpression)
        is OnGetAvailableAudioListener -> EventListenerMetadata(GetAvailableAudioEvent::class, ::onGetAvailableAudio)
        is OnGetAvailableAudioQualitiesListener -> EventListenerMetadata(GetAvailableAudioQualitiesEvent::class, ::onGetAvailableAudioQualities)
        is OnGetAvailableSubtitlesListener -> EventListenerMetadata(GetAvailableSubtitlesEvent::class, ::onGetAvailableSubtitles)
        is OnGetAvailableVideoQualitiesListener -> EventListenerMetadata(GetAvailableVideoQualitiesEvent::class, ::onGetAvailableVideoQualities)
        is OnPlayerStateListener -> EventListenerMetadata(PlayerStateEvent::class, ::onPlayerState)
        is OnRemoteAudioQualityChangedListener -> EventListenerMetadata(RemoteAudioQualityChangedEvent::class, ::onRemoteAudioQualityChanged)
        is OnRemoteVideoQualityChangedListener -> EventListenerMetadata(RemoteVideoQualityChangedEvent::class, ::onRemoteVideoQualityChanged)
        else -> throw Exception("Could not extract even listener metadata from event listener $this")
    } as EventListenerMetadata<E>
}
