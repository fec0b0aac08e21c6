/*
 * Holds an ad's optional MIME type and bitrates as an AdData value; any field may be null.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdData

internal data class DefaultAdData(
    override val mimeType: String?,
    override val bitrate: Int?,
    override val minBitrate: Int?,
    override val maxBitrate: Int?,
) : AdData {
    /**
     * Prints under the name DefaultBitmovinAdData, not the class name.
     */
    override fun toString(): String = "DefaultBitmovinAdData(" +
        "mimeType=$mimeType, " +
        "bitrate=$bitrate, " +
        "minBitrate=$minBitrate, " +
        "maxBitrate=$maxBitrate" +
        ")"
}
