/*
 * Result of loading thumbnail bytes, either the raw data or a warning. Success compares and hashes
 * the array contents rather than the reference, so two results holding the same bytes are equal.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.event.SourceEvent

internal sealed class ThumbnailLoaderResult {
    data class Success(val data: ByteArray) : ThumbnailLoaderResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Success
            return data.contentEquals(other.data)
        }

        override fun hashCode(): Int = data.contentHashCode()
    }
    data class Failure(val warning: SourceEvent.Warning) : ThumbnailLoaderResult()
}
