package com.bitmovin.player.core.di

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.state.PlayerStore

internal abstract class PlayerConfigFactories {
    companion object {
        /**
         * The store is derived from the player config through PlayerStore.create.
         */
        fun providePlayerStore(playerConfig: PlayerConfig): PlayerStore = PlayerStore.create(playerConfig)
    }
}
