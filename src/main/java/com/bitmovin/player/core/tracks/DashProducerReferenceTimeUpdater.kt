/*
 * Computes a producer reference time offset for each loaded DASH period and dispatches it for the
 * source, or dispatches null when none can be chosen. onPeriodLoaded gathers reference times from
 * adaptation sets and representations and picks one by the manifest's latency reference id. It
 * then passes that time, the availability start and the period start to calculatePrtOffset. A
 * warning is emitted when reference times exist but none can be picked.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.C
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Period
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo
import com.bitmovin.player.core.dash2.ProducerAdaptationSet
import com.bitmovin.player.core.dash2.ProducerReferenceTimeProvider
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.util.microsToSeconds
import com.bitmovin.player.core.util.toUs

internal class DashProducerReferenceTimeUpdater(
    private val sourceId: String,
    private val sourceStore: SourceStateSource,
    private val eventEmitter: ObservableListener,
) : DashPeriodListener {

    override fun onPeriodLoaded(manifest: DashManifest, period: Period) {
        // Without an availability start time, it returns and dispatches nothing. Otherwise the
        // milliseconds are scaled to microseconds before microsToSeconds.
        val availabilityStartTimeUs = manifest.availabilityStartTimeMs
            .takeIf { it != C.TIME_UNSET }
            ?.times(1000)
            ?: return

        val availabilityStartTimeSeconds = availabilityStartTimeUs.microsToSeconds()
        val latencyReferenceId = manifest.serviceDescription?.latencyReferenceId
        // period.startMs is scaled to microseconds the same way before conversion.
        val periodStartTimeSeconds = (period.startMs * 1000).microsToSeconds()
        val allProducerReferenceTimes = collectProducerReferenceTimes(period)
        val producerReferenceTime = findProducerReferenceTime(
            allProducerReferenceTimes,
            latencyReferenceId,
        )

        val producerReferenceTimeInfo = producerReferenceTime?.let {
            calculatePrtOffset(
                producerReferenceTime = it,
                availabilityStartTimeSeconds = availabilityStartTimeSeconds,
                periodStartTimeSeconds = periodStartTimeSeconds,
            )
        }?.let { offset ->
            ProducerReferenceTimeInfo(offset)
        }

        // Dispatched even when the info is null, so a period with no usable reference time still
        // sends an action.
        sourceStore.dispatch(
            SourceAction.SetProducerReferenceTimeInfo(
                sourceId = sourceId,
                prtInfo = producerReferenceTimeInfo,
            ),
        )
    }

    /**
     * With a reference id, the first holder with that id wins. Without one, a holder is chosen
     * only when exactly one exists. An empty list yields null silently; any other null result
     * emits a warning.
     */
    private fun findProducerReferenceTime(
        allProducerReferenceTimeHolders: List<ProducerReferenceTimeHolder>,
        latencyReferenceId: String?,
    ): ProducerReferenceTimeHolder? {
        return if (latencyReferenceId != null) {
            allProducerReferenceTimeHolders.firstOrNull {
                it.producerReferenceTime.id == latencyReferenceId
            }.apply {
                if (allProducerReferenceTimeHolders.isNotEmpty() && this == null) {
                    val message = "No ProducerReferenceTime found matching Latency@referenceId. " +
                        "Cannot calculate producer reference time offset."
                    eventEmitter.emitWarning(message)
                }
            }
        } else {
            allProducerReferenceTimeHolders.singleOrNull().apply {
                if (allProducerReferenceTimeHolders.isNotEmpty() && this == null) {
                    val message = "Multiple ProducerReferenceTime elements found but no Latency@referenceId " +
                        "specified. Cannot calculate producer reference time offset."
                    eventEmitter.emitWarning(message)
                }
            }
        }
    }

    /**
     * offset = availability start - (wall clock seconds - (presentationTime - presentation time
     * offset + period start)), with presentationTime used as is. Example: start 100, wall clock
     * 130 s, presentationTime 20, offset 5, period start 10 give 100 - (130 - 25) = -5.
     */
    private fun calculatePrtOffset(
        producerReferenceTime: ProducerReferenceTimeHolder,
        availabilityStartTimeSeconds: Double,
        periodStartTimeSeconds: Double,
    ) = availabilityStartTimeSeconds - producerReferenceTime.producerReferenceTime.let {
        it.wallClockTime.microsToSeconds() - (
            it.presentationTime - producerReferenceTime.presentationTimeOffsetSeconds + periodStartTimeSeconds
            )
    }

    /**
     * Adaptation-set reference times come first and take the presentation time offset of the set's
     * first representation; sets without representations are skipped. Representation-level entries
     * follow, so firstOrNull prefers adaptation-set entries when ids repeat.
     */
    private fun collectProducerReferenceTimes(period: Period): List<ProducerReferenceTimeHolder> {
        val producerReferenceTimesFromAdaptationSets = mutableListOf<ProducerReferenceTimeHolder>()
        period.adaptationSets
            .filterIsInstance<ProducerAdaptationSet>()
            .forEach { set ->
                set.producerReferenceTime?.let { producerReferenceTime ->
                    set.representations.firstOrNull()?.let { representation ->
                        producerReferenceTimesFromAdaptationSets.add(
                            ProducerReferenceTimeHolder(
                                producerReferenceTime = producerReferenceTime,
                                presentationTimeOffsetSeconds = representation.presentationTimeOffsetUs
                                    .toUs()
                                    .microsToSeconds(),
                            ),
                        )
                    }
                }
            }

        val producerReferenceTimesFromRepresentations = mutableListOf<ProducerReferenceTimeHolder>()
        val representations = period.adaptationSets.flatMapTo(mutableListOf()) {
            it.representations
        }
        representations.forEach { representation ->
            (representation as? ProducerReferenceTimeProvider)?.producerReferenceTime?.let { producerReferenceTime ->
                producerReferenceTimesFromRepresentations.add(
                    ProducerReferenceTimeHolder(
                        producerReferenceTime = producerReferenceTime,
                        presentationTimeOffsetSeconds = representation.presentationTimeOffsetUs
                            .toUs()
                            .microsToSeconds(),
                    ),
                )
            }
        }

        return producerReferenceTimesFromAdaptationSets + producerReferenceTimesFromRepresentations
    }

    private fun ObservableListener.emitWarning(message: String) =
        emit(SourceEvent.Warning(SourceWarningCode.General, message))
}
