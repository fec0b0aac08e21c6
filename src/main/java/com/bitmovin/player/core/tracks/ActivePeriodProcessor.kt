/*
 * Emits a PeriodChanged event for DASH sources whenever the playback session's active playlist
 * period changes. Each playlist uid is re-checked whenever playlist uids or manifest updates emit.
 * The uid is resolved through the ExoPlayer timeline to a period of the window's DashManifest,
 * which is handed to the DashPeriodListener before the event goes out. currentPeriod holds the
 * last handled period and supplies the event's from-side, and dispose cancels the collecting
 * coroutine.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.PeriodData
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.getWindowOrThrow
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.source2.PeriodUid
import com.bitmovin.player.core.state.SourceStateSource
import flows.ManifestFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

internal class ActivePeriodProcessor(
    private val sourceId: String,
    coroutineScope: PlayerCoroutineScope,
    sourceConfig: SourceConfig,
    private val store: SourceStateSource,
    private val eventEmitter: ObservableListener,
    private val exoPlayer: PlayerApi,
    private val producerReferenceTimeOffsetProcessor: DashPeriodListener
) : Disposable {

    private val scope = coroutineScope.createMainScope("ActivePeriodProcessor")
    /**
     * Uid and manifest period id of the last period a PeriodChanged was emitted for; it is null
     * until the first one, so the first event has a null from-side.
     */
    private var currentPeriod: PeriodHolder? = null

    init {
        // Non-DASH sources never start collecting, so they get no PeriodChanged events from here.
        if (sourceConfig.type == SourceType.Dash) {
            scope.launch {
                collectActivePeriods()
            }
        }
    }

    private suspend fun collectActivePeriods() {
        store.playbackSession.playlistUids.state
            .filterIsInstance<PeriodUid.PlaylistUid>()
            // The playlist uid is re-evaluated whenever the second flow emits
            .combine(
                ManifestFlow(store.playbackSession.manifestUpdates.state, 2)
            ) { playlistUid, _ -> playlistUid }
            .collect { period ->
                if (period == currentPeriod?.uid) {
                    // A repeated uid, for example one re-emitted only because the manifest
                    // updated, emits nothing.
                    return@collect
                }

                val currentTimeline = exoPlayer.currentTimeline
                val window = currentTimeline.getWindowOrThrow(sourceId)
                // Skipping a placeholder window leaves currentPeriod unchanged, so the same uid is
                // tried again on the next emission.
                if (window.isPlaceholder) {
                    return@collect
                }

                val manifest = window.manifest as? DashManifest ?: return@collect
                val periodIndex = PeriodIndexUtils.getPeriodIndex(currentTimeline, period, sourceId) ?: return@collect
                val newPeriod = manifest.getPeriod(periodIndex)
                val newPeriodId = newPeriod.id
                producerReferenceTimeOffsetProcessor.onPeriodLoaded(manifest, newPeriod)

                val fromPeriodData = currentPeriod?.let {
                    PeriodData(it.manifestPeriodId)
                }

                val toPeriodData = PeriodData(newPeriodId)
                eventEmitter.emit(SourceEvent.PeriodChanged(fromPeriodData, toPeriodData))

                // Stored only after emitting, so the emitted from-side still names the previous
                // period.
                currentPeriod = PeriodHolder(period, newPeriodId)
            }
    }

    override fun dispose() {
        scope.cancel()
    }
}
