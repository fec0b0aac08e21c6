/*
 * Maps player event classes to log levels for a tag the caller supplies, unlike the offline and
 * source configs, which fix their tag. Error and warning each hold one class. Info covers
 * lifecycle, ad, cast, VR, playback and quality events, and debug holds four more. An event class
 * named in no list has no level in this config.
 */
package com.bitmovin.player.core.B

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.logging.LoggingEventConfig

/**
 * As a data class, equals, hashCode and toString use only tag, because the event lists are body
 * properties; two configs built with the same tag compare equal. Each instance builds its own
 * lists.
 */
internal data class PlayerLoggingEventConfig(
    override val tag: String,
) : LoggingEventConfig {
    /**
     * Error and warning levels each list exactly one class, the event type named for that level.
     */
    override val errorEvents = listOf(PlayerEvent.Error::class)
    override val warningEvents = listOf(PlayerEvent.Warning::class)
    /**
     * PlayerEvent.Info sits here among the state and ad events, so the info level holds both the
     * generic info event and specific notifications.
     */
    override val infoEvents = listOf(
        PlayerEvent.Active::class,
        PlayerEvent.AdBreakStarted::class,
        PlayerEvent.AdBreakFinished::class,
        PlayerEvent.AdClicked::class,
        PlayerEvent.AdError::class,
        PlayerEvent.AdFinished::class,
        PlayerEvent.AdLinearityChanged::class,
        PlayerEvent.AdManifestLoad::class,
        PlayerEvent.AdManifestLoaded::class,
        PlayerEvent.AdQuartile::class,
        PlayerEvent.AdScheduleChanged::class,
        PlayerEvent.AdScheduled::class,
        PlayerEvent.AdSkipped::class,
        PlayerEvent.AdStarted::class,
        PlayerEvent.AudioPlaybackQualityChanged::class,
        PlayerEvent.CastAvailable::class,
        PlayerEvent.CastStart::class,
        PlayerEvent.CastStarted::class,
        PlayerEvent.CastStopped::class,
        PlayerEvent.CastWaitingForDevice::class,
        PlayerEvent.CueEnter::class,
        PlayerEvent.CueExit::class,
        PlayerEvent.Destroy::class,
        PlayerEvent.DroppedVideoFrames::class,
        PlayerEvent.DvrWindowExceeded::class,
        PlayerEvent.Impression::class,
        PlayerEvent.Inactive::class,
        PlayerEvent.Info::class,
        PlayerEvent.LicenseValidated::class,
        PlayerEvent.Metadata::class,
        PlayerEvent.Muted::class,
        PlayerEvent.Paused::class,
        PlayerEvent.PlaybackFinished::class,
        PlayerEvent.Play::class,
        PlayerEvent.Playing::class,
        PlayerEvent.PlaylistTransition::class,
        PlayerEvent.Ready::class,
        PlayerEvent.RenderFirstFrame::class,
        PlayerEvent.Seek::class,
        PlayerEvent.Seeked::class,
        PlayerEvent.SourceAdded::class,
        PlayerEvent.SourceRemoved::class,
        PlayerEvent.StallEnded::class,
        PlayerEvent.StallStarted::class,
        PlayerEvent.TimeShift::class,
        PlayerEvent.TimeShifted::class,
        PlayerEvent.Unmuted::class,
        PlayerEvent.VideoPlaybackQualityChanged::class,
        PlayerEvent.VideoSizeChanged::class,
        PlayerEvent.VrStereoChanged::class,
        PlayerEvent.VrViewingDirectionChange::class,
        PlayerEvent.VrViewingDirectionChanged::class,
    )
    /**
     * DownloadFinished goes to debug here, as it does in the source config, so download completion
     * stays out of the info level.
     */
    override val debugEvents = listOf(
        PlayerEvent.CastTimeUpdated::class,
        PlayerEvent.FrameAboutToBeRendered::class,
        PlayerEvent.TimeChanged::class,
        PlayerEvent.DownloadFinished::class,
    )
}
