package com.bitmovin.player.core.factory

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.drm2.ExoPlayerConfig
import com.bitmovin.player.core.playback.LicenseKeyHolder
import com.bitmovin.player.core.playback.SourceController

/** Factories of the player scope that take more than createPlayer's four inputs. */
internal interface PlayerScope {
    /** Builds the player of an ad (createPlayerWithFactory): also given the main content's source controller. */
    interface AdPlayerComponentFactory {
        fun createComponent(
            context: Context,
            playerConfig: PlayerConfig,
            licenseKeyProvider: LicenseKeyHolder,
            exoPlayerConfig: ExoPlayerConfig,
            sourceController: SourceController,
        ): PlayerComponent
    }
}
