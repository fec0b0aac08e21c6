/*
 * Maps each SeekMode case one-to-one onto its media3 SeekParameters constant; the exhaustive when
 * rejects unmapped cases at compile time.
 */
package com.bitmovin.player.core.playback

import androidx.media3.exoplayer.SeekParameters
import com.bitmovin.player.api.SeekMode

internal fun SeekMode.toSeekParameters(): SeekParameters {
    return when (this) {
        SeekMode.Exact -> SeekParameters.EXACT
        SeekMode.NextSync -> SeekParameters.NEXT_SYNC
        SeekMode.ClosestSync -> SeekParameters.CLOSEST_SYNC
        SeekMode.PreviousSync -> SeekParameters.PREVIOUS_SYNC
    }
}
