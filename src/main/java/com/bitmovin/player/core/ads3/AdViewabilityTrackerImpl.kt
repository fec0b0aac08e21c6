/*
 * Polls on a main-thread coroutine every updateInterval and, while the ad player is playing, adds
 * up the playback time during which the ad view is visible enough. When that total reaches the
 * required duration, it sends a ViewableImpressionAdEvent with viewable true through
 * adEventConsumer.setOptions and cancels polling. An exception during a poll reports viewable
 * null, and dispose reports false. The finished flag lets only the first of these outcomes
 * through.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.Player
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.ad.InternalAd
import com.bitmovin.player.core.advertising.ViewVisibilityCalculator
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.session.CoroutineScopeProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.isActive
import kotlin.time.Duration
import kotlin.time.DurationUnit

internal class AdViewabilityTrackerImpl(
    private val internalAd: InternalAd,
    private val adPlayer: Player,
    private val config: AdViewabilityTracker.Config,
    private val adEventConsumer: AdsListenerRegistry,
    private val adViewVisibilityDetection: ViewVisibilityCalculator,
    private val playerEventEmitter: DispatchListener,
    coroutineScope: CoroutineScopeProvider,
) : AdViewabilityTracker {

    private val scope = coroutineScope.createMainScope("AdViewabilityTrackingReporter")

    private var finished = false
    /**
     * Seconds of player time the view has been visible without a break; it goes back to zero
     * whenever visibility drops below the required fraction.
     */
    private var visibleDuration = 0.0
    /**
     * Starts at 0.0, so if the view is visible at the first playing poll, all playback time up to
     * that poll counts.
     */
    private var lastTime = 0.0

    init {
        createPollingFlow(config.updateInterval) { pollOnce() }
            .launchIn(scope)
    }

    private fun createPollingFlow(
        interval: Duration,
        poll: () -> Result<Unit>,
    ): Flow<Result<Unit>> {
        return flow {
            // The loop ends once the scope is cancelled; after finish cancels it, delay throws and
            // the flow stops.
            while (currentCoroutineContext().isActive) {
                emit(poll())
                delay(interval)
            }
        }
    }

    private fun finish(viewable: Boolean?) {
        if (finished) {
            return
        }
        finished = true

        val viewableEvent = AdEvent.ViewableImpressionAdEvent(
            internalAd,
            viewable = viewable,
        )

        adEventConsumer.setOptions(viewableEvent)

        // Called from inside a poll, this stops any later polls.
        scope.cancel()
    }

    private fun checkViewability() {
        // While paused, neither value changes, so the whole gap up to the next playing poll is
        // added if the view is visible then.
        if (adPlayer.isPlaying) {
            val currentTime = adPlayer.currentTime

            val fractionVisible = adViewVisibilityDetection.getVisibilityRatio()

            if (fractionVisible >= config.visibilityFractionRequirement) {
                // With the defaults, a view visible from time 0 with polls every 0.2 s reaches 2.0
                // s of visible time at the poll where currentTime is 2.0, and finish(true)
                // follows.
                visibleDuration += (currentTime - lastTime)
            } else {
                visibleDuration = 0.0
            }

            lastTime = currentTime

            if (visibleDuration >= config.visibleDurationRequirement.toDouble(DurationUnit.SECONDS)) {
                finish(true)
            }
        }
    }

    private fun pollOnce(): Result<Unit> {
        val result = try {
            checkViewability()
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

        // Any other exception ends tracking with an unknown result.
        if (result.isFailure) {
            finish(null)
        }

        return result
    }

    override fun dispose() {
        // Reports not viewable only if no earlier outcome was sent, then cancels polling.
        finish(false)
    }
}
