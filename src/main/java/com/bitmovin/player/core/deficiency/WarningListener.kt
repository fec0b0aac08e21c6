package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.SourceWarningCode

/** Receives the source warnings of the offline license calls (core/license/DrmLicenseUtils). */
fun interface WarningListener {
    fun onWarning(code: SourceWarningCode, message: String)
}

/** The [WarningCallback] that the HTTP and DRM layers report to, handing each warning on to this listener. */
internal fun WarningListener.toWarningCallback(): WarningCallback = createWarningCallback(::onWarning)
