/*
 * Immutable value for one thumbnail: its time range, a pixel rectangle, an image Uri and text.
 */
package com.bitmovin.player.config

import android.net.Uri

import com.bitmovin.player.json.ThumbnailAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * Gson reads and writes this type through ThumbnailAdapter.
 */
@JsonAdapter(ThumbnailAdapter::class)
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
