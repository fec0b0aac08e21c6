package com.bitmovin.player.api.advertising

/** What is known of an ad's media file: its MIME type and bitrates (bits per second). */
interface AdData {
    val mimeType: String?
    val bitrate: Int?
    val minBitrate: Int?
    val maxBitrate: Int?
}

/** How the player's UI treats a linear ad: [requestsUi] asks for the ad controls to be shown. */
data class LinearAdUiConfig(val requestsUi: Boolean)

/** An ad that replaces the content while it plays, for [duration] seconds. */
interface LinearAd : Ad {
    val duration: Double
    val skippableAfter: Double?
    val uiConfig: LinearAdUiConfig?
}

/** An ad shown over the content. */
interface OverlayAd : Ad
