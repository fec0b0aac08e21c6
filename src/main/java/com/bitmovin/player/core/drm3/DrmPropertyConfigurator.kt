package com.bitmovin.player.core.drm3

import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import com.bitmovin.player.api.drm.NagraConnectConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.deficiency.WarningCategory

/**
 * Contains the logic for applying the configuration of each DRM type to a [FrameworkMediaDrm] instance.
 */
internal object DrmPropertyConfigurator {
    /**
     * Configures the [FrameworkMediaDrm] instance with the given [NagraConnectConfig].
     *
     * @param drm The [FrameworkMediaDrm] instance to configure.
     * @param config The [NagraConnectConfig] with the Nagra OperatorVault.
     * @param drmConfigurationErrorCallback Used to emit errors during drm configuration.
     */
    fun configureNagra(
        drm: FrameworkMediaDrm,
        config: NagraConnectConfig,
        drmConfigurationErrorCallback: (String) -> Unit
    ) {
        applyNagraOperatorVault(drm, config, drmConfigurationErrorCallback)
    }

    private fun applyNagraOperatorVault(
        drm: FrameworkMediaDrm,
        config: NagraConnectConfig,
        drmConfigurationErrorCallback: (String) -> Unit
    ) {
        // Any exception from encoding or setting the property is caught and reported, so
        // configuration never throws to the caller.
        try {
            // Kotlin's toByteArray encodes the vault string as UTF-8.
            val propertyBytes = config.operatorVault.toByteArray()
            drm.setPropertyByteArray("nagraOpVault", propertyBytes)
        } catch (e: Exception) {
            // The callback receives a fixed message. The caught exception isn't passed on.
            drmConfigurationErrorCallback.invoke("Failed to configure `nagraOpVault`.")
        }
    }

    /**
     * Configures the [FrameworkMediaDrm] instance with the given [WidevineConfig].
     *
     * @param drm The [FrameworkMediaDrm] instance to configure.
     * @param config The [WidevineConfig] with the Widevine security level.
     * @param warningCallback Used to warn about any errors related to DRM set-up,
     */
    fun configureWidevine(
        drm: FrameworkMediaDrm,
        config: WidevineConfig,
        warningCallback: WarningCallback
    ) {
        applyWidevineSecurityLevel(drm, config, warningCallback)
    }

    private fun applyWidevineSecurityLevel(
        drm: FrameworkMediaDrm,
        config: WidevineConfig,
        warningCallback: WarningCallback
    ) {
        // A null preferred level sets nothing and emits no warning.
        config.preferredSecurityLevel
            ?.let { preferredSecurityLevel ->
                try {
                    drm.setPropertyString("securityLevel", preferredSecurityLevel)
                } catch (e: Exception) {
                    // A rejected level is only a warning. The instance stays in use with the level
                    // it already had.
                    warningCallback
                        .onWarning(
                            WarningCategory.DrmSecurityLevelEnforcementFailed,
                            "It was not possible to set the DRM security level: " +
                                "$preferredSecurityLevel"
                        )
                }
            }
    }
}
