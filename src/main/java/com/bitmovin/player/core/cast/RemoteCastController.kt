/*
 * Keeps a PlayerState snapshot of remote cast playback current and republishes it as private
 * events. A progress listener and a status callback on the current RemoteMediaClient feed
 * updateState, which merges the client's MediaStatus into the snapshot through CastStateMapper.
 * Status updates also publish the available audio and subtitle tracks and reattach the playlist
 * aggregator. Public CastStarted and CastStopped events re-register those listeners or reset the
 * snapshot. Listener registration and removal are handed to mainHandler, and the disposed flag
 * turns late callbacks into no-ops.
 */
package com.bitmovin.player.core.cast

import android.os.Handler
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.dispatch.PrivateEvent
import com.bitmovin.player.core.dispatch.EventSink
import com.bitmovin.player.core.dispatch.EventSource
import com.bitmovin.player.core.dispatch.ResultListener
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlin.reflect.KClass

class RemoteCastController(
    private val castContext: CastContext,
    private val playlistStateAggregator: CastMediaController,
    private val eventEmitter: EventSink,
    private val publicEventEmitter: DispatchListener,
    private val mainHandler: Handler,
) : EventSource, Disposable {
    /**
     * Set by dispose and checked at the start of status, queue, progress and cast-start handling.
     */
    private var disposed = false
    /**
     * Replaced wholesale on every update rather than mutated; getState returns whichever instance
     * is current.
     */
    private var playerState = PlayerState()
    /**
     * Registered with a 500 ms interval; each tick recomputes the state using the reported
     * progress as the position.
     */
    private val progressListener = RemoteMediaClient.ProgressListener { progress, duration ->
        onProgressUpdated(progress, duration)
    }
    private val callback = object : RemoteMediaClient.Callback() {
        override fun onMediaError(error: MediaError) {
            CastStateMapper.emitMediaError(publicEventEmitter, error)
        }

        override fun onQueueStatusUpdated() {
            if (disposed) {
                return
            }
            // Reattaches the playlist aggregator on queue changes so that it reads the current
            // client, which may be null.
            playlistStateAggregator.attach(castContext.remoteMediaClient)
        }

        override fun onStatusUpdated() {
            if (disposed) {
                return
            }
            val remoteMediaClient = castContext.remoteMediaClient
            playlistStateAggregator.attach(remoteMediaClient)
            // Track lists are emitted before the state, so listeners receive the tracks from which
            // the new snapshot's active tracks were picked.
            if (remoteMediaClient != null) {
                val audioTracks = CastStateMapper.getAvailableAudioTracks(remoteMediaClient)
                eventEmitter.emitPrivate(PrivateCastEvent.GetAvailableAudio(audioTracks.toTypedArray()))
                val subtitleTracks = CastStateMapper.getAvailableSubtitleTracks(remoteMediaClient)
                eventEmitter.emitPrivate(PrivateCastEvent.GetAvailableSubtitles(subtitleTracks.toTypedArray()))
                updateState(
                    remoteMediaClient,
                    subtitleTrack = CastMediaStatusUtils.getActiveSubtitleTrack(
                        remoteMediaClient.mediaStatus,
                        subtitleTracks,
                    ),
                    audioTrack = CastMediaStatusUtils.getActiveAudioTrack(
                        remoteMediaClient.mediaStatus,
                        audioTracks,
                    ),
                )
                // Emits after updateState so that the event carries the merged snapshot.
                eventEmitter.emitPrivate(PrivateCastEvent.PlayerState(getState()))
            }
        }
    }

    init {
        publicEventEmitter.on(PlayerEvent.CastStarted::class, ::onCastStarted)
        publicEventEmitter.on(PlayerEvent.CastStopped::class, ::onCastStopped)
        // Registration for an already running session is handed to mainHandler; CastStarted covers
        // sessions that begin later.
        ThreadingUtil.runOnMainThread(mainHandler) { addRemoteListeners() }
    }

    private fun addRemoteListeners() {
        // With no current session nothing is registered, and onCastStarted does the registration
        // once a session begins.
        val remoteMediaClient = castContext.sessionManager.currentCastSession?.remoteMediaClient
        if (remoteMediaClient != null) {
            remoteMediaClient.addProgressListener(progressListener, 500L)
            remoteMediaClient.registerCallback(callback)
        }
    }

    private fun onCastStarted(event: PlayerEvent.CastStarted) {
        if (disposed) {
            return
        }
        val remoteMediaClient = castContext.remoteMediaClient
        if (remoteMediaClient != null) {
            // Re-register so that listeners are never attached twice
            remoteMediaClient.removeProgressListener(progressListener)
            remoteMediaClient.unregisterCallback(callback)
            remoteMediaClient.addProgressListener(progressListener, 500L)
            remoteMediaClient.registerCallback(callback)
            // The aggregator is attached to the new client right away rather than waiting for the
            // first status update.
            playlistStateAggregator.attach(remoteMediaClient)
            return
        }
        // Reached only when CastStarted arrives but no remote client can be found.
        publicEventEmitter.emit(
            PlayerEvent.Warning(PlayerWarningCode.General, "Could not attach listeners to remote media client."),
        )
    }

    /**
     * Stopping does not remove listeners; it only clears the snapshot and the aggregator.
     */
    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        resetState()
    }

    private fun onProgressUpdated(progress: Long, duration: Long) {
        // Progress that arrives after dispose or without a client is ignored.
        val remoteMediaClient = if (disposed) null else castContext.remoteMediaClient
        if (remoteMediaClient == null) {
            return
        }
        updateState(remoteMediaClient, TimeConverter.microsToSeconds(progress))
        eventEmitter.emitPrivate(PrivateCastEvent.PlayerState(playerState))
    }

    private fun removeRemoteListeners() {
        // Listeners are removed only from the current session's client; with no session there is
        // nothing to remove.
        val remoteMediaClient = castContext.sessionManager.currentCastSession?.remoteMediaClient ?: return
        remoteMediaClient.removeProgressListener(progressListener)
        remoteMediaClient.unregisterCallback(callback)
    }

    /**
     * Starts over from a default PlayerState and clears the aggregator; it runs on CastStopped and
     * can also be called from outside.
     */
    fun resetState() {
        synchronized(playerState) {
            playerState = PlayerState()
            playlistStateAggregator.reset()
        }
    }

    /**
     * The EventSource methods below forward unchanged to eventEmitter.
     */
    override fun emitPrivate(event: PrivateEvent) {
        eventEmitter.emitPrivate(event)
    }

    override fun addAllHandler(action: (PrivateEvent) -> Unit) {
        eventEmitter.addAllHandler(action)
    }

    override fun addListener(eventListener: ResultListener) {
        eventEmitter.addListener(eventListener)
    }

    override fun addTypedHandler(type: KClass<out PrivateEvent>, action: (PrivateEvent) -> Unit) {
        eventEmitter.addTypedHandler(type, action)
    }

    override fun addTypedListener(eventClass: Class<out PrivateEvent>, eventListener: ResultListener) {
        eventEmitter.addTypedListener(eventClass, eventListener)
    }

    /**
     * disposed is set first so that callbacks arriving while the removal is still queued on
     * mainHandler become no-ops.
     */
    override fun dispose() {
        disposed = true
        publicEventEmitter.off(::onCastStarted)
        publicEventEmitter.off(::onCastStopped)
        ThreadingUtil.runOnMainThread(mainHandler) { removeRemoteListeners() }
    }

    fun getState(): PlayerState = playerState

    /**
     * Merges the client's current MediaStatus into the snapshot; position and tracks are optional
     * overrides, and null means CastStateMapper keeps or derives the value.
     */
    fun updateState(
        remoteMediaClient: RemoteMediaClient,
        position: Double? = null,
        subtitleTrack: SubtitleTrack? = null,
        audioTrack: AudioTrack? = null,
    ) {
        synchronized(playerState) {
            playerState = CastStateMapper.copyState(
                playerState,
                remoteMediaClient.mediaStatus,
                subtitleTrack,
                audioTrack,
                position,
            )
        }
    }
}
