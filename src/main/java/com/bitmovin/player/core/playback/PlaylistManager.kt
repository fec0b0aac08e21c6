/*
 * Keeps the player's media-source playlist in step with a list of CoreSource objects: each source
 * is turned into a MediaSource by its quality controller, then added, removed or loaded in bulk
 * through the player API. Before each playlist change, tunneling on the shared track selector is
 * recomputed from the provider's current sources; a full load also resets the max video bitrate. A
 * source that cannot be built, or a playlist that cannot be loaded, ends in a thrown source or
 * player exception. A failed single add or remove only emits a warning event. Add and remove
 * require a non-empty source list.
 */
package com.bitmovin.player.core.playback

import androidx.media3.common.Format
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.vr.VrContentType
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.deficiency.DeficiencyFactory
import com.bitmovin.player.core.deficiency.ExceptionDeficiencyData
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.error.Errors
import com.bitmovin.player.core.exception.UnsupportedStreamTypeException
import com.bitmovin.player.core.ads.getInternalSources

internal class PlaylistManager(
        private val eventEmitter: DispatchListener,
        private val playerConfig: PlayerConfig,
        private val sourceProvider: SourceList,
        private val trackSelector: DefaultTrackSelector,
        private val exoPlayer: PlayerApi,
        private val deficiencyFactory: DeficiencyFactory
) : Disposable {
    /**
     * Tunneling is computed from the provider's list as it is at call time, not from the new
     * source on its own, so the new source counts only if that list already holds it.
     */
    fun addSource(source: CoreSource, index: Int) {
        val sources = sourceProvider.sources
        if (sources.isEmpty()) {
            throw IllegalStateException("Tried to add a source to the playlist, but the playlist is not initialized")
        }

        // Built before the track selector is touched, so a source that fails to build throws a
        // SourceException and leaves tunneling and the playlist unchanged.
        val mediaSource = createMediaSource(source)
        updateTunneling(sources)

        try {
            exoPlayer.addMediaSource(index, mediaSource)
        } catch (e: Exception) {
            eventEmitter.emit(
                    PlayerEvent.Warning(
                            PlayerWarningCode.PlaylistManipulationFailed,
                            "Could not add video source to playlist at index $index Cause: ${e.message}"))
        }
    }

    /**
     * Only the index decides which media source the player removes; tunneling is recomputed before
     * the removal, from the list as it is at call time.
     */
    fun removeSource(source: CoreSource, index: Int) {
        val sources = sourceProvider.sources
        if (sources.isEmpty()) {
            throw IllegalStateException("Tried to remove a source from the playlist, but the playlist is not initialized")
        }

        updateTunneling(sources)

        try {
            exoPlayer.removeMediaSource(index)
        } catch (e: Exception) {
            eventEmitter.emit(
                    PlayerEvent.Warning(
                            PlayerWarningCode.PlaylistManipulationFailed,
                            "Could not remove video source from playlist at index $index Cause: ${e.message}"))
        }
    }

    fun loadPlaylist(playlistConfig: PlaylistConfig) {
        // All media sources are built first, so one failing source throws before the track
        // parameters or the player playlist change.
        val mediaSources =
                playlistConfig.getInternalSources().map { source -> createMediaSource(source) }
        resetTrackSelection()
        updateTunneling(sourceProvider.sources)

        try {
            // The flag passed is the inverse of preloadAllSources, so it is true when preloading
            // is off.
            exoPlayer.setMediaSources(mediaSources, !playlistConfig.options.preloadAllSources)
        } catch (e: Exception) {
            // Unlike add and remove, a failed load is fatal and is rethrown as a PlayerException
            // with PlayerErrorCode.General.
            throwPlayerError(e)
        }
    }

    override fun dispose() {
    }

    /**
     * Returns a MediaSource or throws a SourceException, since throwSourceError never returns.
     */
    private fun createMediaSource(source: CoreSource): MediaSource {
        try {
            return source.qualityController.create(source.drmState)
        } catch (exception: Exception) {
            throwSourceError(source, exception)
        }
    }

    private fun resetTrackSelection() {
        // The per-source codec priorities (SourceConfig/PlaybackConfig.audio- and videoCodecPriority), the
        // parameters adjuster, the adaptive parameters resolver and the unsupported-track listener are the
        // patched media3's track selector's; stock media3 1.10.1's DefaultTrackSelector has none of them.
        // The builder starts from the current parameters, so only the max video bitrate is
        // replaced here.
        trackSelector.setParameters(
                trackSelector.buildUponParameters().apply {
                    setMaxVideoBitrate(playerConfig.adaptationConfig.maxSelectableVideoBitrate)
                }
        )
    }

    /**
     * Example: with sources [VR, non-VR], any() is true and tunneling is set off. With no VR
     * source and tunneled playback off in the config, nothing is written, so whatever value was
     * set before stays.
     */
    private fun updateTunneling(sources: List<CoreSource>) {
        // Tunneling is only enabled when none of the sources is VR content.
        val isSourceVrContent =
                sources.any { it.config.vrConfig.vrContentType != VrContentType.None }

        if (isSourceVrContent) {
            trackSelector.setParameters(
                    trackSelector.buildUponParameters().setTunnelingEnabled(false))
            return
        }

        if (playerConfig.playbackConfig.isTunneledPlaybackEnabled) {
            trackSelector.setParameters(
                    trackSelector.buildUponParameters().setTunnelingEnabled(true))
        }
    }

    /**
     * The Nothing return type lets callers use this inside catch blocks without needing a return
     * value.
     */
    private fun throwPlayerError(exception: Exception): Nothing {
        throw Errors.PlayerException(
                deficiencyFactory.createPlayerError(
                        PlayerErrorCode.General, exception, ExceptionDeficiencyData(exception), exception.toString())
        )
    }

    private fun throwSourceError(source: CoreSource, exception: Exception): Nothing {
        // UnsupportedDrmException maps to DrmUnsupported and UnsupportedStreamTypeException maps
        // to UnsupportedStreamType. Every other exception maps to General.
        val errorCode =
                when (exception) {
                    is UnsupportedDrmException -> SourceErrorCode.DrmUnsupported
                    is UnsupportedStreamTypeException -> SourceErrorCode.UnsupportedStreamType
                    else -> SourceErrorCode.General
                }
        val error =
                deficiencyFactory.createSourceError(
                        errorCode,
                        exception,
                        ExceptionDeficiencyData(exception),
                        exception.toString()
                )
        // The error is thrown tagged with the source's id, so handlers can tell which source
        // failed.
        throw Errors.SourceException(source.id, error)
    }
}
