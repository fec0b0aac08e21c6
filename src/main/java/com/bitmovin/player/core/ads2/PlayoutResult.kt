/*
 * Four outcomes of playing an ad: full playout, playout cut short by an error, failure before
 * playback, or the playout limit reached.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.deficiency.ErrorEvent

internal sealed interface PlayoutResult {
    data class Success(val playoutTime: Double) : PlayoutResult

    data class PlayedUntilError(val error: ErrorEvent, val playoutTime: Double) : PlayoutResult

    data class FailedBeforePlayback(val error: ErrorEvent) : PlayoutResult

    data object PlayoutLimitReached : PlayoutResult
}
