package com.bitmovin.player.core.offline

import androidx.media3.exoplayer.drm.OfflineLicenseHelper

/** Runs [block] on the helper and releases it afterwards, also when [block] throws (core/license/DrmLicenseUtils). */
internal inline fun <R> OfflineLicenseHelper.use(block: OfflineLicenseHelper.() -> R): R =
    try {
        block()
    } finally {
        release()
    }
