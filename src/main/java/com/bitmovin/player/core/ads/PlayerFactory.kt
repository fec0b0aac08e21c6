/*
 * Builds Player instances and provides a few helpers for configuration. createPlayer resolves a
 * license key, checks cast and IMA availability, builds the ExoPlayer config and picks a component
 * factory. It then binds the resulting PlayerImpl to its component. createPlayerWithFactory takes
 * a given ad-player factory and a SourceController instead, skips key resolution and builds the
 * config with the flag set to true. The remaining functions read the key from the manifest, cast
 * playlist sources and turn the background-track tweaks into track-type sets.
 */
package com.bitmovin.player.core.ads

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.media3.common.C
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.core.cast.CastAvailability
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.factory.ComponentFactory
import com.bitmovin.player.core.factory.DefaultPlayerGraph
import com.bitmovin.player.core.factory.PlayerScope
import com.bitmovin.player.core.ima.ImaAvailability
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.LicenseKeyHolder
import com.bitmovin.player.core.playback.SourceController

/**
 * The key set in the config wins over the manifest value. A LicenseKeyMissingException is thrown
 * only when both are null.
 */
private fun resolveLicenseKey(context: Context, config: PlayerConfig): String {
    return config.key ?: context.getLicenseKeyFromManifest()
        ?: throw LicenseKeyMissingException()
}

/**
 * Holds Media3 track-type constants, for example {C.TRACK_TYPE_AUDIO} when only the audio flag is
 * set. The set is empty when neither flag is set.
 */
private fun buildDisabledTracksInBackground(config: TweaksConfig): Set<Int> = buildSet {
    if (config.disableAudioTracksWhileInBackground) add(C.TRACK_TYPE_AUDIO)
    if (config.disableVideoTracksWhileInBackground) add(C.TRACK_TYPE_VIDEO)
}

/**
 * Returns null instead of throwing when anything inside fails, such as the package not being
 * found, and also when the metadata or key is absent.
 */
fun Context.getLicenseKeyFromManifest(): String? {
    return runCatching {
        // From TIRAMISU on, the ApplicationInfoFlags overload is used; lower API levels only offer
        // the int-flag overload.
        val applicationInfo = if (EnvironmentUtil.getBuildSdkInt() >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.GET_META_DATA
            )
        }

        // metaData is null when the application declares no meta-data. getString gives null when
        // the key is missing or is not a string.
        applicationInfo.metaData?.getString("BITMOVIN_PLAYER_LICENSE_KEY")
    }.getOrNull()
}

/**
 * Throws ClassCastException if any source in the playlist is not a CoreSource.
 */
internal fun PlaylistConfig.getInternalSources(): List<CoreSource> {
    return sources.map {
        it as CoreSource
    }
}

/**
 * All three conditions must hold. Because of short-circuiting, BitmovinCastManager is queried only
 * when cast is available.
 */
internal fun isCastAvailable(appContext: Context, playerConfig: PlayerConfig) = CastAvailability.isCastAvailable(appContext)
    && BitmovinCastManager.isInitialized()
    && playerConfig.remoteControlConfig.isCastEnabled

fun createPlayer(context: Context, playerConfig: PlayerConfig): Player {
    val appContext = context.applicationContext
    val licenseKey = resolveLicenseKey(appContext, playerConfig)
    val licenseKeyProvider = LicenseKeyHolder(licenseKey)
    val isCastAvailable = isCastAvailable(appContext, playerConfig)
    val isImaAvailable = ImaAvailability.isImaAvailable()
    // Passes false here, whereas createPlayerWithFactory passes true.
    val exoPlayerConfig = playerConfig.createExoPlayerConfig(false)

    // Only IMA availability changes the factory. The two branches without IMA use
    // DefaultPlayerGraph and the two with IMA use ComponentFactory. For example, cast available
    // without IMA still gets DefaultPlayerGraph.
    val playerComponent = when {
        !isCastAvailable && !isImaAvailable -> {
            DefaultPlayerGraph.newFactory().createComponent(
                context = appContext,
                playerConfig = playerConfig,
                licenseKeyProvider = licenseKeyProvider,
                exoPlayerConfig = exoPlayerConfig
            )
        }

        isCastAvailable && !isImaAvailable -> DefaultPlayerGraph // the cast graph (PlayerGraph) is not built
            .newFactory()
            .createComponent(
                context = appContext,
                playerConfig = playerConfig,
                licenseKeyProvider = licenseKeyProvider,
                exoPlayerConfig = exoPlayerConfig
            )

        !isCastAvailable && isImaAvailable -> ComponentFactory
            .create()
            .createComponent(
                context = appContext,
                playerConfig = playerConfig,
                licenseKeyProvider = licenseKeyProvider,
                exoPlayerConfig = exoPlayerConfig
            )

        else -> ComponentFactory.create().createComponent( // the cast graph (PlayerComponentFactory) is not built
            context = appContext,
            playerConfig = playerConfig,
            licenseKeyProvider = licenseKeyProvider,
            exoPlayerConfig = exoPlayerConfig
        )
    }

    // The cast inside apply lets setPlayerComponent be called. It throws if the component's player
    // is not a PlayerImpl.
    val playerImpl = playerComponent.player.apply {
        this as PlayerImpl
        setPlayerComponent(playerComponent)
    }

    return playerImpl
}

internal fun createPlayerWithFactory(
    context: Context,
    playerConfig: PlayerConfig,
    codecCoordinator: SourceController,
    factory: PlayerScope.AdPlayerComponentFactory,
): Player {
    val appContext = context.applicationContext
    // A fixed key string is used, so this path never reads the manifest and never throws
    // LicenseKeyMissingException.
    val licenseKeyProvider = LicenseKeyHolder("advertising")
    val exoPlayerConfig = playerConfig.createExoPlayerConfig(true)
    // The caller's SourceController is handed to the component, unlike createPlayer, which gives
    // none.
    val playerComponent = factory.createComponent(
        context = appContext,
        playerConfig = playerConfig,
        licenseKeyProvider = licenseKeyProvider,
        exoPlayerConfig = exoPlayerConfig,
        sourceController = codecCoordinator
    )

    val playerImpl = playerComponent.player.apply {
        this as PlayerImpl
        setPlayerComponent(playerComponent)
    }

    return playerImpl
}

/**
 * Public entry point to the private builder, returning the same set.
 */
fun getDisabledTracksInBackground(config: TweaksConfig): Set<Int> {
    return buildDisabledTracksInBackground(config)
}
