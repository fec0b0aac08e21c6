/*
 * Collects the media formats from a DASH or HLS stream manifest and picks one only when they all
 * carry the same DRM initialization data. It also emits DRM problems as source warnings.
 * `selectFormat` delegates to `findUniqueFormat`. Any other manifest type gives an empty list and
 * therefore null.
 */
package com.bitmovin.player.core.drm

import androidx.media3.common.Format
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Period
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.live.StreamManifest

internal object DrmFormats {
    fun selectFormat(streamManifest: StreamManifest): Format? {
        return findUniqueFormat(streamManifest)
    }

    /**
     * Duplicates by `drmInitData` collapse to their first format. For example, formats with init
     * data A, A, B reduce to two entries, so the result is null. An empty list also gives null.
     */
    private fun findUniqueFormat(streamManifest: StreamManifest): Format? {
        val formats = when (streamManifest) {
            is StreamManifest.Dash -> {
                streamManifest.value.getPeriods()
                    .flatMap { period -> period.adaptationSets }
                    .flatMap { adaptationSet -> adaptationSet.representations }
                    .map { representation -> representation.format }
            }
            is StreamManifest.Hls -> {
                val multivariantPlaylist = streamManifest.value.multivariantPlaylist
                multivariantPlaylist.variants.map { variant ->
                    variant.format
                }
            }
            else -> listOf()
        }

        // only a single distinct DRM initialization data is accepted
        return formats.distinctBy { it.drmInitData }.singleOrNull()
    }

    private fun DashManifest.getPeriods(): List<Period> {
        // Builds the list by index because periods are read one at a time through
        // `getPeriod(index)`.
        return List(periodCount) { index ->
            getPeriod(index)
        }
    }

    private fun emitDrmWarning(
        eventEmitter: ObservableListener,
        message: String
    ) {
        eventEmitter.emit(SourceEvent.Warning(SourceWarningCode.DrmGeneral, message))
    }

    /**
     * Every report becomes a `DrmGeneral` source warning carrying the given message.
     */
    fun reportDrmWarning(
        eventEmitter: ObservableListener,
        message: String
    ) {
        emitDrmWarning(eventEmitter, message)
    }
}
