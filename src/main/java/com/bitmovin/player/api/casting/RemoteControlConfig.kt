package com.bitmovin.player.api.casting

/** Casting: whether it is on, and which requests the receiver sends with credentials. */
data class RemoteControlConfig @JvmOverloads constructor(
    val receiverStylesheetUrl: String? = null,
    val customReceiverConfig: Map<String, String> = emptyMap(),
    val isCastEnabled: Boolean = true,
    val sendManifestRequestsWithCredentials: Boolean = false,
    val sendSegmentRequestsWithCredentials: Boolean = false,
    val sendDrmLicenseRequestsWithCredentials: Boolean = false,
    val onConfigureMediaInfo: OnConfigureMediaInfoCallback? = null,
)
