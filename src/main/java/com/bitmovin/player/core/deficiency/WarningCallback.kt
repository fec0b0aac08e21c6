package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.SourceWarningCode

/** What kind of problem a warning reports; toSourceWarningCode maps it to the public code. */
enum class WarningCategory {
    General,
    DrmSecurityLevelEnforcementFailed,
}

/** Receives the warnings of the HTTP and DRM layers, which have no event emitter of their own. */
fun interface WarningCallback {
    fun onWarning(category: WarningCategory, message: String)
}

/** A [WarningCallback] that hands each warning on as a [SourceWarningCode] with its message. */
internal fun createWarningCallback(onWarning: (SourceWarningCode, String) -> Unit): WarningCallback =
    WarningCallback { category, message -> onWarning(category.toSourceWarningCode(), message) }
