package com.bitmovin.player.core.drm

import androidx.media3.common.DrmInitData
import androidx.media3.exoplayer.hls.HlsManifest
import com.bitmovin.player.model.drm.DrmData
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.live.TimeSegment
import com.bitmovin.player.core.live.StreamManifest
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A class that keeps track of DRM data for HLS content.
 *
 * This class listens for HLS manifest updates and tracks any DRM scheme data found within the
 * manifest's segments. It emits an event with the DRM data when new PSSH boxes are encountered.
 */
internal class HlsDrmTracker(
    private val sourceId: String,
    coroutineScope: PlayerCoroutineScope,
    store: SourceStateSource,
    private val eventEmitter: ObservableListener,
) : AccessState {
    /**
     * All manifest processing runs in this scope, so cancelling it in dispose stops the tracking.
     */
    private val mainScope = coroutineScope.createMainScope()

    // Keep track of initialization data schemes that were parsed, so we are not emitting events
    // for already known keys.
    private val knownSchemeData: MutableList<DrmInitData.SchemeData> = mutableListOf()

    init {
        // Collection starts at construction. ManifestFlow skips segment states that carry no HLS
        // manifest.
        ManifestFlow(store.playbackSession.segmentState.flow)
            .onEach { processManifest(it) }
            .launchIn(mainScope)
    }

    private fun processManifest(manifest: HlsManifest) {
        val drmSchemeData = manifest.mediaPlaylist.segments
            .flatMap {
                // Only Widevine scheme data is considered. Segments without DRM init data add
                // nothing.
                it.drmInitData?.resolveSchemes(WidevineConfig.UUID) ?: emptyList()
            }
            // Remove possible duplicates
            .distinct()
            .filter { !knownSchemeData.contains(element = it) }

        // Each scheme is marked known before anything is emitted, so the same data in a later
        // manifest is not reported again. Schemes with null data are recorded but never emitted.
        drmSchemeData.forEach { schemeData ->
            knownSchemeData.add(schemeData)
            schemeData.data?.let {
                eventEmitter.emit(
                    SourceEvent.DrmDataParsed(data = DrmData(it, DrmData.Type.PSSH_BOX)),
                )
            }
        }
    }

    override fun dispose() {
        mainScope.cancel()
    }

    private class ManifestFlow(
        private val source: Flow<TimeSegment?>,
    ) : Flow<HlsManifest> {
        override suspend fun collect(collector: FlowCollector<HlsManifest>) {
            source.collect(ManifestCollector(collector))
        }

        private class ManifestCollector(
            private val collector: FlowCollector<HlsManifest>,
        ) : FlowCollector<TimeSegment?> {
            override suspend fun emit(value: TimeSegment?) {
                // Null values, non-HLS info and missing manifests are dropped rather than emitted,
                // so downstream only receives HLS manifests.
                val info = value?.info as? StreamManifest.Hls ?: return
                val manifest = info.manifest ?: return
                collector.emit(manifest)
            }
        }
    }
}
