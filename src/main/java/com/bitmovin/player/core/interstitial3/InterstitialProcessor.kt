/*
 * Watches the active source and, while it plays and is ready, reads each HLS manifest for
 * interstitials and hands them to a scheduler. It runs only when HLS interstitials are enabled in
 * the tweaks config and this source is the active one. Unseen ids are dispatched once as events.
 * Seen ids are sent as updates when they differ from the previous manifest.
 */
package com.bitmovin.player.core.interstitial3

import androidx.media3.common.Player
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist.Interstitial
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.live.StreamManifest
import com.bitmovin.player.core.live.TimeSegment
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.state.SourceStateSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class InterstitialProcessor(
    private val sourceId: String,
    coroutineScope: PlayerCoroutineScope,
    private val store: SourceStateSource,
    private val exoPlayer: PlayerApi,
    playerConfig: PlayerConfig,
    private val interstitialScheduler: InterstitialScheduler,
) : SourceHandle {
    /**
     * Every observer runs in this scope, so dispose stops all of them.
     */
    private val scope = coroutineScope.createMainScope("InterstitialsProcessingService")
    private val processedIds = mutableSetOf<String>()

    init {
        if (playerConfig.tweaksConfig.enableHlsInterstitials) {
            scope.launch {
                // collectLatest cancels the running observeManifests whenever the active source
                // changes. Clearing processedIds on each change lets a reactivated source dispatch
                // its interstitials again.
                store.playbackState.activeSourceId.stateFlow.collectLatest { id ->
                    processedIds.clear()
                    if (sourceId == id) {
                        observeManifests()
                    }
                }
            }
        }
    }

    /**
     * Holds the last manifest's interstitial list, used to spot changes. It is not reset when the
     * source changes.
     */
    private var previousInterstitials: List<Interstitial> = emptyList()

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun observeManifests() {
        // Yields the time segment only when the playback action is Playback and the player is
        // READY. Any other combination gives null and is dropped.
        combine(
            store.playbackSession.timeSegment.stateFlow,
            store.playbackState.playbackAction.stateFlow,
            exoPlayer.playbackState()
        ) { manifest, action, state ->
            if (action == PlaybackAction.Playback && state == Player.STATE_READY) manifest else null
        }
            .filterNotNull()
            .collect { manifest ->
                if (manifest.info is StreamManifest.Hls) {
                    processManifest((manifest.info as StreamManifest.Hls).manifest, manifest)
                }
            }
    }

    private fun processManifest(manifest: HlsManifest, segment: TimeSegment) {
        val currentTime = store.playbackState.currentTime.value
        val (remainingInterstitials, updatedInterstitials) = manifest.mediaPlaylist.interstitials.partition {
            it.id !in processedIds
        }

        val previous = previousInterstitials
        remainingInterstitials.forEach { interstitial ->
            val start = segment.getElapsedSeconds(TimeConverter.microsToMillis(interstitial.startDateUnixUs))
            // Pre- and post-rolls are always dispatched. Others are dispatched only if their start
            // on the segment timeline is not before the current time. Skipped ones stay
            // unprocessed and are checked again on later manifests.
            if (InterstitialCues.isPrePostRoll(interstitial) || start >= currentTime) {
                interstitialScheduler.dispatchEvent(interstitial, start)
                processedIds.add(interstitial.id)
            }
        }

        updatedInterstitials.forEach {
            // Compared by equality with the previous entry that has the same id. An id that is
            // missing there counts as changed.
            if (previous.firstOrNull { pre -> pre.id == it.id } != it) {
                interstitialScheduler.dispatchUpdate(it)
            }
        }
        previousInterstitials = manifest.mediaPlaylist.interstitials
    }
}
