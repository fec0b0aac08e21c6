package com.bitmovin.player.core.di

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.state.PlayerStore

internal abstract class PlayerConfigFactories {
    companion object {
        /**
         * The store is derived from the player config through PlayerStore.from.
         */
        fun createPlayerSettings(playerConfig: PlayerConfig): PlayerStore = PlayerStore.from(playerConfig)
    }
}
