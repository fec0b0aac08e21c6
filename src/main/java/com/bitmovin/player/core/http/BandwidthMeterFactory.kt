/*
 * Builds the bandwidth meters the player uses to estimate network throughput, either media3's
 * `DefaultBandwidthMeter` or its experimental meter, from caller settings. Each result is wrapped
 * in `TransferListenerBandwidthMeter`, so one object can serve as both the estimate source and the
 * listener fed by data transfers. Out-of-range inputs to the default meter are replaced by the
 * constants at the bottom of the object.
 */
package com.bitmovin.player.core.http

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.upstream.experimental.CombinedParallelSampleBandwidthEstimator
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter
import androidx.media3.exoplayer.upstream.experimental.ExponentialWeightedAverageStatistic
import androidx.media3.exoplayer.upstream.experimental.ExponentialWeightedAverageTimeToFirstByteEstimator
import androidx.media3.exoplayer.upstream.experimental.SlidingPercentileBandwidthStatistic
import com.bitmovin.player.api.BandwidthEstimationMode
import com.bitmovin.player.api.BandwidthMeterType

internal object BandwidthMeterFactory {

    /**
     * The builders take a `Context`, and lint's missing-permission check is suppressed for the
     * calls made on them.
     */
    @SuppressLint("MissingPermission")
    fun createDefault(
        context: Context,
        initialBitrate: Long?,
        slidingWindowMaxWeight: Int,
        builder: DefaultBandwidthMeter.Builder = DefaultBandwidthMeter.Builder(context),
    ): TransferListenerBandwidthMeter {
        // A negative `slidingWindowMaxWeight` (e.g. -1) becomes 2000, while 0 and above are kept.
        // A null or negative `initialBitrate` becomes 1_000_000. Network-type changes do not reset
        // the estimate.
        val defaultBandwidthMeter = builder
            .setSlidingWindowMaxWeight(slidingWindowMaxWeight.takeIf { it >= 0 } ?: DEFAULT_SLIDING_WINDOW_MAX_WEIGHT)
            .setInitialBitrateEstimate(initialBitrate?.takeIf { it >= 0 } ?: DEFAULT_INITIAL_BANDWIDTH)
            .setResetOnNetworkTypeChange(false)
            .build()
        // The same meter object is passed twice, once for each delegated interface, so samples it
        // receives as a listener update the estimate it reports.
        return TransferListenerBandwidthMeter(defaultBandwidthMeter, defaultBandwidthMeter)
    }

    /**
     * Opt-in is required because the experimental estimator classes are marked unstable in media3.
     */
    @OptIn(UnstableApi::class)
    @SuppressLint("MissingPermission")
    fun createExperimental(
        context: Context,
        initialBitrate: Long?,
        config: BandwidthMeterType.Experimental,
        bandwidthMeterBuilder: ExperimentalBandwidthMeter.Builder = ExperimentalBandwidthMeter.Builder(context),
        bandwidthEstimatorBuilder: CombinedParallelSampleBandwidthEstimator.Builder = CombinedParallelSampleBandwidthEstimator.Builder(),
    ): TransferListenerBandwidthMeter {
        // `config.bandwidthEstimationMode` picks the statistic: the exponential average uses its
        // smoothing factor, and the sliding percentile uses its sample count and percentile.
        // Unlike the default meter, `initialBitrate` is only applied when non-null and is not
        // range-checked. After `build()`, the preload-hint flag from `config` is copied onto the
        // meter.
        val bandwidthMeter = bandwidthMeterBuilder
            .setTimeToFirstByteEstimator(ExponentialWeightedAverageTimeToFirstByteEstimator())
            .setBandwidthEstimator(
                bandwidthEstimatorBuilder
                    .setBandwidthStatistic(
                        when (val bandwidthEstimationMode = config.bandwidthEstimationMode) {
                            is BandwidthEstimationMode.ExponentialWeightedAverage ->
                                ExponentialWeightedAverageStatistic(bandwidthEstimationMode.smoothingFactor)

                            is BandwidthEstimationMode.SlidingPercentile ->
                                SlidingPercentileBandwidthStatistic(
                                    bandwidthEstimationMode.maxSampleCount,
                                    bandwidthEstimationMode.percentile,
                                )
                        },
                    )
                    .setMinBytesTransferred(config.minBytesTransferred)
                    .build(),
            )
            .also { builder ->
                initialBitrate?.let(builder::setInitialBitrateEstimate)
            }
            .build()
            .also { meter ->
                meter.bitmovinAllTransfersAreAtFullNetworkSpeedFromFirstByte = config.usePreloadHintsForBandwidthEstimation
            }

        // This is the same dual wrapping as the default meter.
        return TransferListenerBandwidthMeter(bandwidthMeter, bandwidthMeter)
    }

    /**
     * This is the fallback initial estimate when the caller gives none or a negative one.
     */
    private const val DEFAULT_INITIAL_BANDWIDTH = 1_000_000L
    /**
     * This is the fallback sliding-window weight for negative input.
     */
    private const val DEFAULT_SLIDING_WINDOW_MAX_WEIGHT = 2000
}
