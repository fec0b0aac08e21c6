/*
 * Supplies the internal advertising configuration, an ad view group holder and the component graph
 * factory. createAdConfig draws on both the advertising config and the tweaks config of the same
 * PlayerConfig.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.advertising.InternalAdConfig
import com.bitmovin.player.core.advertising.ObservableViewGroup
import com.bitmovin.player.core.factory.ComponentGraph
import com.bitmovin.player.core.factory.PlayerComponent
import com.bitmovin.player.core.ima.AdvertisingConfigMapper

internal abstract class AdvertisingModule {
    companion object {

        fun createAdConfig(playerConfig: PlayerConfig): InternalAdConfig {
            val advertisingConfig = playerConfig.advertisingConfig
            // Companion containers and IMA settings come from the advertising config, while the
            // casting discard flag comes from the tweaks config.
            return InternalAdConfig(
                companionAdContainers = advertisingConfig.companionAdContainers,
                discardAdsWhileCasting = playerConfig.tweaksConfig.discardAdsWhileCasting,
                imaSettings = AdvertisingConfigMapper.createImaSettings(advertisingConfig)
            )
        }

        /**
         * The holder is created with null as its initial value, so no view group is present until
         * one is supplied later.
         */
        fun createAdViewGroupHolder(): ObservableViewGroup = ObservableViewGroup(null)

        fun createAdDataFactory(): PlayerComponent.Factory = ComponentGraph.factory()
    }
}
