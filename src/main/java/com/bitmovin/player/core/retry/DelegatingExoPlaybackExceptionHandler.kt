/*
 * Lets the exception handler be swapped at runtime: callers hold this fixed object, and a
 * controller installs or clears itself through the handler property. With no handler set, every
 * resolution is null.
 */
package com.bitmovin.player.core.retry

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.recovery.ExoPlaybackExceptionResolution

// Forwards every call to the handler that is currently set, if any.
internal class DelegatingExoPlaybackExceptionHandler : ExceptionHandlerDelegator {
    override var handler: PlaybackExceptionHandler? = null

    override fun getResolution(
        exceptionToRecover: ExoPlaybackException,
        previousException: ExoPlaybackException?,
        timeline: Timeline,
    ): ExoPlaybackExceptionResolution? = handler?.getResolution(exceptionToRecover, previousException, timeline)

    override fun onPendingErrorCleared() {
        handler?.onPendingErrorCleared()
    }
}
