package com.bitmovin.player.api.advertising.ima

/** The elements of the IMA SDK's own ad UI that the app may ask for. */
enum class ImaUiElement {
    AdAttribution,
    Countdown,
}

/** Whose UI is shown over IMA ads: the IMA SDK's own, or none. */
enum class ImaUiType {
    Ima,
    Disabled,
}
