/*
 * Supplies a NextAdCallback whose next() always returns null.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.ad.LinearAdItem

internal object DefaultNullCallback : NextAdCallback {
    override suspend fun next(): LinearAdItem? {
        return null
    }
}
