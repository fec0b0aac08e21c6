/*
 * Builds the IMA ads loader manager from the Android context, the event dispatcher, the internal
 * ad config, an IMA component factory and the player config.
 */
package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.advertising.InternalAdConfig
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.ima.AdsLoaderController
import com.bitmovin.player.core.ima.ImaAdsLoaderManager
import com.bitmovin.player.core.ima.ImaComponentFactory

internal abstract class EventDependencyFactories {
    companion object {
        /**
         * Every argument goes to the ImaAdsLoaderManager constructor, so each call produces a new
         * manager.
         */
        fun createAdsController(
            context: Context,
            eventEmitter: DispatchListener,
            adConfig: InternalAdConfig,
            dependencyCreator: ImaComponentFactory,
            playerConfig: PlayerConfig,
        ): AdsLoaderController = ImaAdsLoaderManager(context, eventEmitter, adConfig, dependencyCreator, playerConfig)
    }
}
