/*
 * Contract for turning an ExoPlaybackException into the player's own ErrorEvent.
 */
package com.bitmovin.player.core.playback;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.bitmovin.player.api.deficiency.ErrorEvent;

public interface ExoErrorMapper {
    ErrorEvent toErrorEvent(ExoPlaybackException exception);
}
