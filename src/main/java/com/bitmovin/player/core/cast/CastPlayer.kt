/*
 * Drives a remote cast receiver through the Cast RemoteMediaClient. Track selection, playback
 * speed, live time shift and source loads are each posted to the main thread with ThreadingUtil.
 * Each one then runs against the currently connected CastSession and returns quietly when there is
 * none. Listener registration and private events are handed to the RemoteCastController, which
 * also supplies the live and playing state checked before time shifts and queue jumps. The
 * companion helpers receive the player explicitly, or as an extension receiver in
 * updateActiveTracks.
 */
package com.bitmovin.player.core.cast

import android.os.Handler
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.dispatch.PrivateEvent
import com.bitmovin.player.core.dispatch.EventSource
import com.bitmovin.player.core.dispatch.ResultListener
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.playback.TimeClampUtil
import com.bitmovin.player.core.source.TimeConverter
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import kotlin.reflect.KClass
import org.json.JSONObject

/**
 * Implementation of the player APIs targeted at the remote cast destination.
 */
internal class CastPlayer(
    private val castContext: CastContext,
    private val mainHandler: Handler,
    private val eventEmitter: DispatchListener,
    private val sourceProvider: SourceList,
    private val cafStateConverter: RemoteCastController,
    private val castSourcesMapper: CastSourcesMapper,
) : CastPlayback, EventSource {

    /**
     * Only dispose sets this flag, and nothing clears it. It is checked when a command is issued,
     * not inside the posted main-thread block.
     */
    private var disposed = false

    override fun setSubtitle(subtitleId: String?) {
        if (disposed) return

        setActiveTrack(subtitleId, ::mapSubtitleTracks)
    }

    override fun setAudio(audioId: String?) {
        if (disposed) return

        setActiveTrack(audioId, ::mapAudioTracks)
    }

    override fun setPlaybackSpeed(speed: Float) {
        if (disposed) return

        ThreadingUtil.runOnMainThread(mainHandler) {
            setPlaybackRate(player = this@CastPlayer, rate = speed)
        }
    }

    override fun timeShift(targetTimeShift: Double) {
        if (disposed) return
        // Time shifting applies only to live streams. For any other stream the call does nothing.
        if (!cafStateConverter.getState().isLive) {
            return
        }

        // Positive targets are clamped with TimeClampUtil.clampToNow. Zero and negative offsets,
        // which lie before the end of the seekable range, pass through unchanged.
        val clampedTargetTimeShift = if (targetTimeShift > 0) {
            TimeClampUtil.clampToNow(targetTimeShift)
        } else {
            targetTimeShift
        }

        ThreadingUtil.runOnMainThread(mainHandler) {
            timeShiftRemote(player = this@CastPlayer, targetTimeShift = clampedTargetTimeShift)
        }
    }

    override fun load(to: Source, position: Double) {
        // Negative positions are raised to 0 before conversion, so -5.0 becomes 0.0 and then 0
        // after toMillis. This method does not check the disposed flag.
        val seekPosition = TimeConverter.toMillis(position.coerceAtLeast(0.0))

        ThreadingUtil.runOnMainThread(mainHandler) {
            seekToSourceItem(player = this@CastPlayer, source = to, seekPosition = seekPosition)
        }
    }

    override fun dispose() {
        // Resets the shared controller state that the live and playing checks read. Setting the
        // flag afterwards blocks further track, speed and time-shift commands.
        cafStateConverter.resetState()
        disposed = true
    }

    /**
     * All event plumbing is delegated to the controller, so listeners added here receive the
     * controller's events.
     */
    override fun emitPrivate(event: PrivateEvent) {
        cafStateConverter.emitPrivate(event)
    }

    override fun addTypedListener(eventClass: Class<out PrivateEvent>, eventListener: ResultListener) {
        cafStateConverter.addTypedListener(eventClass, eventListener)
    }

    override fun addListener(eventListener: ResultListener) {
        cafStateConverter.addListener(eventListener)
    }

    override fun addAllHandler(action: (event: PrivateEvent) -> Unit) {
        cafStateConverter.addAllHandler(action)
    }

    override fun addTypedHandler(eventClass: KClass<out PrivateEvent>, action: (PrivateEvent) -> Unit) {
        cafStateConverter.addTypedHandler(eventClass, action)
    }

    /**
     * Updates the active tracks of the remote player on the main thread.
     */
    private fun setActiveTrack(trackId: String?, mapTracks: (MediaStatus?) -> Iterable<MediaTrack>) {
        // mapTracks decides whether text or audio tracks are being replaced. The selection is
        // computed inside the main-thread block, so it uses the media status as it is at that
        // moment.
        ThreadingUtil.runOnMainThread(mainHandler) {
            updateActiveTracks(mapTracks, trackId)
        }
    }

    /**
     * Notifies the warning about the failed seek command.
     */
    private fun notifySeekUnsupported() {
        eventEmitter.emit(
            PlayerEvent.Warning(
                code = PlayerWarningCode.CastSourceMappingFailed,
                message = "Seeking on the remote player is not possible, as the playlist state is inconsistent",
            ),
        )
    }

    companion object {
        /**
         * Keeps every active id that is not of the mapped kind and appends the requested id.
         * Example: active ids [1, 5], audio tracks {1, 2} and trackId "2" give [5, 2]. A null or
         * non-numeric trackId gives [5], which deselects that kind entirely.
         */
        private fun CastPlayer.updateActiveTracks(mapTracks: (MediaStatus?) -> Iterable<MediaTrack>, trackId: String?) {
            // Each companion helper returns silently when there is no connected session or no
            // remote media client.
            val castSession = castContext.sessionManager.currentCastSession?.takeIf { it.isConnected } ?: return
            val remoteMediaClient = castSession.remoteMediaClient ?: return

            val newTracks = mapTracks(remoteMediaClient.mediaStatus).map { it.id }
            // A null media status leaves no other active ids, so only the requested track, if
            // there is one, ends up active.
            val activeNonMediaIds = remoteMediaClient.mediaStatus?.activeTrackIds
                ?.filter { id -> !newTracks.contains(id) }
                ?.toMutableList()
                ?: mutableListOf()

            // Track ids are strings on the player side but longs on the cast side. An id that does
            // not parse is treated the same as null.
            val trackIdToSelect = trackId?.toLongOrNull()
            if (trackIdToSelect != null) {
                activeNonMediaIds.add(trackIdToSelect)
            }

            remoteMediaClient.setActiveMediaTracks(activeNonMediaIds.toLongArray())
        }

        private fun setPlaybackRate(
            player: CastPlayer,
            rate: Float,
        ) {
            val castSession = player.castContext.sessionManager.currentCastSession?.takeIf { it.isConnected } ?: return
            val remoteMediaClient = castSession.remoteMediaClient ?: return

            // The Float speed is widened to Double for the cast API.
            remoteMediaClient.setPlaybackRate(rate.toDouble())
        }

        private fun timeShiftRemote(
            player: CastPlayer,
            targetTimeShift: Double,
        ) {
            val castSession = player.castContext.sessionManager.currentCastSession?.takeIf { it.isConnected } ?: return
            val remoteMediaClient = castSession.remoteMediaClient ?: return

            // The target is an offset from the approximate end of the live seekable range.
            // Example: if the end is 600000 and toMillis(targetTimeShift) is -30000, the seek
            // position is 570000.
            val newSeekableRangeEnd = remoteMediaClient.approximateLiveSeekableRangeEnd +
                TimeConverter.toMillis(targetTimeShift)

            MediaSeekOptions.Builder()
                .apply {
                    setPosition(newSeekableRangeEnd)
                    // A shift of exactly 0 also asks the receiver to seek to infinity, which means
                    // the live edge. The computed position is still set.
                    setIsSeekToInfinite(targetTimeShift == 0.0)
                }
                .build()
                .also {
                    remoteMediaClient.seek(it)
                }
        }

        private fun seekToSourceItem(player: CastPlayer, source: Source, seekPosition: Long) {
            val castSession = player.castContext.sessionManager.currentCastSession?.takeIf { it.isConnected } ?: return
            val remoteMediaClient = castSession.remoteMediaClient ?: return

            // This is an identity comparison, so only the same Source instance counts as active,
            // not an equal one.
            if (player.sourceProvider.activeSource === source) {
                // For active source: just seek directly
                MediaSeekOptions
                    .Builder()
                    .setPosition(seekPosition)
                    .build()
                    .also { options ->
                        remoteMediaClient.seek(options)
                    }
            } else {
                // For inactive source: jump to item in queue
                // queueJumpToItem takes the queue item's id, not its index.
                val itemId = player.castSourcesMapper.toItemId(source)
                // A null id means the source has no item in the cast queue. A warning is
                // emitted and no seek happens.
                if (itemId != null) {
                    // The state is read before the jump is issued, so the callback can restore the
                    // playback state from before the jump.
                    val wasPlayingOrBuffering = player.cafStateConverter.getState().isPlayingOrBuffering

                    val jumpToQueueItemPendingResult = remoteMediaClient.queueJumpToItem(
                        itemId,
                        seekPosition,
                        JSONObject(),
                    )
                    // The result status is not inspected. Play or pause is applied whenever a
                    // result arrives.
                    jumpToQueueItemPendingResult.setResultCallback(
                        object : ResultCallback<RemoteMediaClient.MediaChannelResult> {
                            override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
                                // Restore the playback state from before the jump
                                if (wasPlayingOrBuffering) {
                                    remoteMediaClient.play()
                                } else {
                                    remoteMediaClient.pause()
                                }
                            }
                        },
                    )
                } else {
                    // The problem is reported to listeners as a player Warning rather than thrown.
                    player.notifySeekUnsupported()
                }
            }
        }

        private fun mapSubtitleTracks(mediaStatus: MediaStatus?): Iterable<MediaTrack> {
            // Both mappers pass a possibly null media status to CastMediaStatusUtils. Their
            // results are used only to tell which active ids belong to the kind being replaced.
            return CastMediaStatusUtils.getTextTracks(mediaStatus)
        }

        private fun mapAudioTracks(mediaStatus: MediaStatus?): Iterable<MediaTrack> {
            return CastMediaStatusUtils.getAudioTracks(mediaStatus)
        }
    }
}
