/*
 * Returns the given byte array itself, without copying or changing it.
 */
package com.bitmovin.player.core.offline2

internal object ByteDataUtil {
    fun passThrough(data: ByteArray): ByteArray {
        return data
    }
}
