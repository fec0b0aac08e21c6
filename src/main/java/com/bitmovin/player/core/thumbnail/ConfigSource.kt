package com.bitmovin.player.core.thumbnail

/**
 * Loads the bytes of a thumbnail file (an image or a WebVTT thumbnail track) from a network, asset
 * or local file URL.
 */
internal interface ConfigSource {
    suspend fun loadThumbnail(url: String): ThumbnailLoaderResult

    /** The HLS image playlist loader calls the loader as a function. */
    suspend operator fun invoke(url: String): ThumbnailLoaderResult = loadThumbnail(url)
}
