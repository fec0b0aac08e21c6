/*
 * Keeps the store's playback video and audio quality in step with what the player decodes, and
 * turns each later change of those store values into a player event. Qualities reach the store in
 * two ways: input-format callbacks for the currently playing window, and a re-read of the player's
 * current formats each time the active source id emits. Both convert the format with the active
 * source's config before dispatching. Events are emitted only by the quality collectors, never by
 * the format paths directly.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.audio2.toAudioQuality
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.quality.createVideoQuality
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.PlayerAction
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

internal class PlaybackQualityTracker internal constructor(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    private val sourceProvider: SourceList,
    private val eventEmitter: DispatchListener,
    private val exoPlayer: PlayerApi,
) : Disposable {
    /**
     * All four collectors launch here, so cancelling this scope in dispose stops them together.
     */
    private val scope = coroutineScope.createMainScope()
    /**
     * Set by dispose; both callbacks check it, so an analytics event arriving after release
     * dispatches nothing.
     */
    private var released = false
    /**
     * Last emitted video quality, kept only to fill the previous slot of the next change event.
     */
    private var videoQuality: VideoQuality? = null
    private var audioQuality: AudioQuality? = null

    /**
     * Converts decoder input format changes into store actions; the resulting store change then
     * reaches the quality collectors, which emit the event.
     */
    private val analyticsListener = object : AnalyticsListener {
        override fun onAudioInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) {
            if (released) return
            // Only format changes of the currently playing window are relevant
            if (eventTime.currentWindowIndex == eventTime.windowIndex) {
                val audioQuality = format.toAudioQuality(resolveSourceConfig())
                store.dispatch(PlayerAction.SetPlaybackAudioQualityAction(audioQuality))
            }
        }

        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) {
            if (released) return
            // Only format changes of the currently playing window are relevant
            if (eventTime.currentWindowIndex == eventTime.windowIndex) {
                val videoQuality = format.createVideoQuality(resolveSourceConfig())
                store.dispatch(PlayerAction.SetPlaybackVideoQualityAction(videoQuality))
            }
        }
    }

    /**
     * Construction registers the listener and starts the collectors; dispose must be called to
     * undo both.
     */
    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
        observeVideoFormat()
        observeAudioFormat()
        observeVideoQuality()
        observeAudioQuality()
    }

    /**
     * The flow's current value, held before any change, is skipped; each later quality is emitted.
     * The event carries the stored previous quality, initially null, before it is overwritten.
     */
    private fun observeAudioQuality() {
        scope.launch {
            store.playbackState.playbackAudioQuality.asFlow().drop(1).collect {
                eventEmitter.emit(PlayerEvent.AudioPlaybackQualityChanged(audioQuality, it))
                audioQuality = it
            }
        }
    }

    /**
     * Mirrors the audio observer: the event is emitted before the field is overwritten, which is
     * what keeps the old quality in it.
     */
    private fun observeVideoQuality() {
        scope.launch {
            store.playbackState.playbackVideoQuality.asFlow().drop(1).collect {
                eventEmitter.emit(PlayerEvent.VideoPlaybackQualityChanged(videoQuality, it))
                videoQuality = it
            }
        }
    }

    /**
     * Looked up on every conversion, so a quality is built with the config of whichever source the
     * store marks active at that moment.
     */
    private fun resolveSourceConfig(): SourceConfig =
        sourceProvider.getSourceById(store.playbackState.activeSourceId.value).config

    /**
     * On each active source id emission the player's current audio format is re-read; with no
     * format, that emission dispatches nothing and the store keeps its earlier quality.
     */
    private fun observeAudioFormat() {
        scope.launch {
            store.playbackState.activeSourceId.asFlow().collect {
                val audioQuality = exoPlayer.audioFormat?.toAudioQuality(resolveSourceConfig()) ?: return@collect
                store.dispatch(PlayerAction.SetPlaybackAudioQualityAction(audioQuality))
            }
        }
    }

    /**
     * Video counterpart of the audio format observer, with the same skip when the player has no
     * video format.
     */
    private fun observeVideoFormat() {
        scope.launch {
            store.playbackState.activeSourceId.asFlow().collect {
                val videoQuality =
                    exoPlayer.videoFormat?.let { it.createVideoQuality(resolveSourceConfig()) }
                        ?: return@collect
                store.dispatch(PlayerAction.SetPlaybackVideoQualityAction(videoQuality))
            }
        }
    }

    /**
     * The flag is set first so a callback that still runs before removal returns without
     * dispatching.
     */
    override fun dispose() {
        released = true
        exoPlayer.removeAnalyticsListener(analyticsListener)
        scope.cancel()
    }
}
