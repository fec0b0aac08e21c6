package com.bitmovin.player.api.media.thumbnail

import android.net.Uri

/**
 * A preview image for the times [start] to [end] (seconds): the image at [uri], of which the tile at
 * [x], [y] of [width] by [height] pixels is shown (-1: the whole image); [text] is its cue text.
 */
data class Thumbnail(
    val start: Double,
    val end: Double,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val uri: Uri,
    val text: String,
)
