package com.bitmovin.player.core.retry;

import com.bitmovin.player.base.internal.Disposable;

/**
 * Decides how the player recovers from a playback exception; the player only disposes it.
 */
public interface PlaybackExceptionHandler extends Disposable {
}
