/*
 * Runs a block with the helper and releases the helper afterwards, even if the block throws.
 */
package com.bitmovin.player.core.source

import androidx.media3.exoplayer.drm.OfflineLicenseHelper

internal inline fun <T> OfflineLicenseHelper.useOfflineLicenseHelper(block: (OfflineLicenseHelper) -> T): T {
    try {
        return block(this)
    } finally {
        release()
    }
}
