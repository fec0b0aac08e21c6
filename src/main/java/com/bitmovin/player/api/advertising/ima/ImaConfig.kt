package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdsManagerAvailableCallback
import com.bitmovin.player.api.advertising.BeforeInitializationCallback

/** The IMA SDK's settings of an advertising config: its callbacks, the UI elements it shows and whose UI it uses. */
data class ImaConfig @JvmOverloads constructor(
    val beforeInitialization: BeforeInitializationCallback? = null,
    val onAdsManagerAvailable: AdsManagerAvailableCallback? = null,
    val preferredUiElements: List<ImaUiElement>? = null,
    val preferredUiType: ImaUiType = ImaUiType.Ima,
)
