/*
 * Builds a DeferredMediaPeriod from a period and its three hooks, passing each argument unchanged
 * to the constructor.
 */
package com.bitmovin.player.core.source2

import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.trackselection.ExoTrackSelection

internal fun createDeferredMediaPeriod(
    mediaPeriod: MediaPeriod,
    onInternallyPrepared: (MediaPeriod) -> Unit,
    onContinueLoadingRequested: () -> Unit,
    onTracksSelectedCallback: (Array<out ExoTrackSelection?>) -> Unit,
): DeferredMediaPeriod {
    return DeferredMediaPeriod(
        mediaPeriod,
        onInternallyPrepared,
        onContinueLoadingRequested,
        onTracksSelectedCallback,
    )
}
