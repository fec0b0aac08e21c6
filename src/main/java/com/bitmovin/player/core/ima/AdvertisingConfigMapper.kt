/*
 * Builds the internal IMA settings from an advertising config. Each IMA-level value is used only
 * when it differs from a fresh ImaConfig default; otherwise the matching top-level advertising
 * value is used.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.ima.ImaConfig

internal fun createImaSettings(advertisingConfig: AdvertisingConfig): ImaInternalConfig {
    // A value set explicitly but equal to this default still falls back to the top-level value.
    val defaultConfig = ImaConfig()
    return advertisingConfig.ima.let {
        ImaInternalConfig(
            if (it.beforeInitialization != defaultConfig.beforeInitialization) {
                it.beforeInitialization
            } else {
                advertisingConfig.beforeInitialization
            },
            if (it.onAdsManagerAvailable != defaultConfig.onAdsManagerAvailable) {
                it.onAdsManagerAvailable
            } else {
                advertisingConfig.adsManagerAvailableCallback
            },
            if (it.preferredUiElements != defaultConfig.preferredUiElements) {
                it.preferredUiElements
            } else {
                advertisingConfig.imaUiElements
            },
            it.preferredUiType,
        )
    }
}
