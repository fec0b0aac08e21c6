package com.bitmovin.player.core.drm3

import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.NagraConnectConfig
import com.bitmovin.player.api.drm.PlayReadyConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.deficiency.WarningCategory
import java.util.UUID

/**
 * Provides a [FrameworkMediaDrm] instance based on the [DrmConfig].
 *
 * @param warningCallback Used to warn about errors related to DRM set-up.
 * @param drmConfigurationErrorCallback Used to emit errors during drm configuration.
 * @param drmConfig The [DrmConfig] used to configure DRM properties.
 * @param frameworkMediaDrmFactory The factory used to create a [FrameworkMediaDrm] instance.
 */
internal class ConfiguredMediaDrmProvider(
    private val warningCallback: WarningCallback,
    private val drmConfigurationErrorCallback: (String) -> Unit,
    private val drmConfig: DrmConfig,
    private val frameworkMediaDrmFactory: UuidResolver
) : ExoMediaDrm.Provider {
    /**
     * A resolve failure is never thrown. It is reported as a warning and a DummyExoMediaDrm is
     * returned instead.
     */
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        // Properties are set before the instance is returned. Configuration failures go through
        // the callbacks rather than being thrown, so a real instance is still returned.
        @Suppress("UNCHECKED_CAST")
        return (frameworkMediaDrmFactory.resolve(uuid) as Result<FrameworkMediaDrm>)
            .fold(
                onSuccess = { mediaDrm ->
                    when (drmConfig) {
                        is WidevineConfig -> DrmPropertyConfigurator.configureWidevine(
                            mediaDrm, drmConfig, warningCallback
                        )

                        is NagraConnectConfig -> DrmPropertyConfigurator.configureNagra(
                            mediaDrm, drmConfig, drmConfigurationErrorCallback
                        )

                        is PlayReadyConfig -> {
                            // nothing to configure for PlayReady
                        }
                    }
                    mediaDrm
                },
                onFailure = {
                    warningCallback.onWarning(
                        WarningCategory.General,
                        "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid"
                    )
                    DummyExoMediaDrm()
                }
            )
    }
}
