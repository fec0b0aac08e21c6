/*
 * Lists three content protection systems as a serializable enum; each constant is written and read
 * as its lowercase serial name.
 */
package com.bitmovin.player.core.drm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.drm.ContentProtectionSystem")
public enum class ContentProtectionSystem {
    @SerialName("widevine")
    Widevine,

    @SerialName("playready")
    Playready,

    @SerialName("clearkey")
    Clearkey,
}
