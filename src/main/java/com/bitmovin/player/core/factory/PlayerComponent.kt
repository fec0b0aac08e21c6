package com.bitmovin.player.core.factory

import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.drm2.ExoPlayerConfig
import com.bitmovin.player.core.playback.LicenseKeyHolder

/** One created player with the parts it was built from; [dispose] releases them. */
internal interface PlayerComponent {
    val player: Player

    fun dispose()

    /** Builds a [PlayerComponent] for one player (createPlayer picks the factory). */
    interface Factory {
        fun createComponent(
            context: Context,
            playerConfig: PlayerConfig,
            licenseKeyProvider: LicenseKeyHolder,
            exoPlayerConfig: ExoPlayerConfig,
        ): PlayerComponent
    }
}
