/*
 * Bundles an error code, payload, message and optional deficiency data; it holds values only.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.ErrorCode

internal class ErrorDetails(
    val errorCode: ErrorCode,
    val payload: Any?,
    val message: String,
    val deficiencyData: DeficiencyData? = null,
)
