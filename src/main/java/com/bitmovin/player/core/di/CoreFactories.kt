/*
 * Creates the root coroutine scope, the player scope that wraps it, and the bandwidth meter
 * selected by the player config. createRootScopeProvider needs the scope returned by
 * createBitmovinCoroutineScope, so that scope is created first.
 */
package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.BandwidthMeterType
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.http.BandwidthMeterFactory
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.session.PlayerScope

internal abstract class CoreFactories {
    companion object {
        fun createBitmovinCoroutineScope(): BitmovinCoroutineScope = BitmovinCoroutineScope.create()

        fun createRootScopeProvider(rootScope: BitmovinCoroutineScope): PlayerCoroutineScope = PlayerScope(rootScope)

        /**
         * The when is an expression with no else branch, so it must cover every BandwidthMeterType
         * subtype and a new subtype will not compile until a branch is added; both branches pass
         * the same initial bandwidth estimate override, but Default passes only its weight limit
         * while Experimental passes the whole type object.
         */
        fun createBandwidthMeter(context: Context, playerConfig: PlayerConfig): TransferListenerBandwidthMeter = playerConfig.tweaksConfig.bandwidthMeterType.let {
            when (it) {
                is BandwidthMeterType.Default -> BandwidthMeterFactory.createDefault(
                    context,
                    playerConfig.adaptationConfig.initialBandwidthEstimateOverride,
                    it.bandwidthEstimateWeightLimit,
                )
                is BandwidthMeterType.Experimental -> BandwidthMeterFactory.createExperimental(
                    context = context,
                    estimateOverride = playerConfig.adaptationConfig.initialBandwidthEstimateOverride,
                    it,
                )
            }
        }
    }
}
