package com.bitmovin.player.core.ads2

/**
 * Stateless singleton whose next() always returns null.
 */
internal object DefaultNullCallback : NextAdCallback {
    override suspend fun next(): String? {
        return null
    }
}
