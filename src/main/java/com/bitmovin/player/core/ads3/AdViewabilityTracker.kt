/*
 * Declares a disposable viewability tracker, a factory that builds the implementation for an ad
 * and its player, and its settings: how often to poll, how long the ad must stay visible, and the
 * minimum visible fraction.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.Player
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ad.InternalAd
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Tracks whether an ad is visible to the user.
 */
internal interface AdViewabilityTracker : Disposable {

    interface AdViewabilityTrackerFactory {
        fun create(ad: InternalAd, adPlayer: Player, config: Config = Config()): AdViewabilityTrackerImpl
    }

    data class Config(
        val updateInterval: Duration = 200.milliseconds,
        val visibleDurationRequirement: Duration = 2.seconds,
        val visibilityFractionRequirement: Float = 0.5f,
    )
}
