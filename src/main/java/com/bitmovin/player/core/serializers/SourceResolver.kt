/*
 * Picks the single source URL and its type from a decoded surrogate.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceType

internal fun SourceConfigSurrogate.resolveSource(): Pair<String, SourceType> {
    // Checks DASH, HLS, Smooth, then progressive: if both dashUrl and hlsUrl are set, DASH wins.
    return when {
        dashUrl != null -> dashUrl!! to SourceType.Dash
        hlsUrl != null -> hlsUrl!! to SourceType.Hls
        smoothUrl != null -> smoothUrl!! to SourceType.Smooth
        progressiveUrl != null -> progressiveUrl!! to SourceType.Progressive
        else -> throw NullPointerException("No source != null found in $this")
    }
}
