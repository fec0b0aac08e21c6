/*
 * Turns decoder events into player-side effects: decoded metadata goes to a metadata listener
 * along with its window index, decoder init fallbacks become DecoderInitializationFallback
 * warnings, and rendered frames invoke an optional callback. Listener and warning delivery is
 * launched on a scope made by createMainScope, while the frame callback runs directly inside
 * report. dispose cancels that scope and clears both hooks.
 */
package com.bitmovin.player.core.drm2

import androidx.media3.common.C.TrackType
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.analytics.ReadingPeriodAnalyticsCollector
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.metadata.MetadataListener
import com.bitmovin.player.core.renderer.DecoderEvent
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class RendererReportProcessor(
    coroutineScope: BitmovinCoroutineScope,
    private val analyticsCollector: ReadingPeriodAnalyticsCollector,
    private val playerDeficiencyService: DeficiencyService,
) : DecoderPerformanceReporter {

    /**
     * Owned by this instance; cancelling it in dispose drops any metadata or warning deliveries
     * that were launched but have not yet run.
     */
    private val scope = coroutineScope.createMainScope("RendererReportProcessor")

    override var reportListener: MetadataListener? = null

    override var fallbackCallback: (() -> Unit)? = null

    override fun dispose() {
        scope.cancel()
        reportListener = null
        fallbackCallback = null
    }

    /**
     * Only FrameRendered is handled synchronously, invoking fallbackCallback on the caller's
     * thread with no coroutine hop.
     */
    override fun report(trackType: @TrackType Int, report: DecoderEvent) {
        when (report) {
            is DecoderEvent.DecoderInitFallback -> reportDecoderFallback(trackType, report)
            is DecoderEvent.MetadataDecoded -> reportCodecInitialization(report)
            DecoderEvent.FrameRendered -> fallbackCallback?.invoke()
        }
    }

    private fun reportCodecInitialization(
        reportEvent: DecoderEvent.MetadataDecoded,
    ) {
        // The window index is resolved before launching, so it reflects the analytics collector's
        // state at report time rather than when the coroutine runs.
        val windowIndex = analyticsCollector.getWindowIndex(reportEvent.mediaPeriodId)
        scope.launch {
            // reportListener is read inside the coroutine, so a listener set or cleared between
            // report and the coroutine running is the one that applies.
            reportListener?.onMetadata(
                reportEvent.metadata,
                windowIndex,
                reportEvent.mediaPeriodId,
            )
        }
    }

    private fun reportDecoderFallback(
        trackType: @TrackType Int,
        reportEvent: DecoderEvent.DecoderInitFallback,
    ) {
        // Track types for which TrackTypes.typeName returns null produce no warning at all.
        TrackTypes.typeName(trackType)?.let { trackName ->
            scope.launch {
                playerDeficiencyService.emitPlayerWarning(
                    PlayerEvent.Warning(
                        code = PlayerWarningCode.DecoderInitializationFallback,
                        message = """
                            Decoder init of $trackName decoder ${reportEvent.selectedCodec.name} failed with ${reportEvent.failure.message}.
                            Try fallback to ${reportEvent.fallbackCodec.name}
                        """.trimIndent(),
                    ),
                )
            }
        }
    }
}
