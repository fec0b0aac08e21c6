/*
 * Holds the content start position and the length that played ad breaks replace.
 */
package com.bitmovin.player.core.ads2

import kotlin.time.Duration

internal data class ReplaceContentDurationResult(
    val replacementStartPosition: Duration,
    val replaceDuration: Duration,
)
