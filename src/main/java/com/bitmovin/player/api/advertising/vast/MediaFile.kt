package com.bitmovin.player.api.advertising.vast

/**
 *  The base data structure for a VAST mediafile.
 *
 * @property url The url that points to the ad media.
 * @property delivery the delivery type of the media
 * @property type The file type of the media at the URL pointed to by this field.
 * @property width Width of the media file
 * @property height Height of the media file
 * @property bitrate Average bitrate of the media
 * @property minBitrate Minimum bitrate at which this asset should be served
 * @property maxBitrate Maximum bitrate at which this asset should be served
 * @property scalable If true, the media file player is allowed to scale the ad.
 * @property maintainAspectRatio If true, the media file player is allowed to scale the ad up or down, preserving
 * the aspect ratio. When false, the media file player should not preserve the aspect ratio.
 * @property mediaType The MIME type of the VAST Linear creative MediaFile
 * @property codec The codec used to encode the video
 * @property fileSize The size of the media file, if known.
 */
@ConsistentCopyVisibility
data class MediaFile internal constructor(
    val url: String,
    val delivery: MediaFileDeliveryType,
    val type: String,
    val width: Int,
    val height: Int,
    val bitrate: Int?,
    val minBitrate: Int?,
    val maxBitrate: Int?,
    val scalable: Boolean?,
    val maintainAspectRatio: Boolean?,
    val mediaType: String?,
    val codec: String?,
    val fileSize: Long?
)
