package com.bitmovin.player.core.live;

import com.bitmovin.player.core.playback.CoreSource;

/**
 * Contract for seeking a given source to a time in seconds, with a force flag.
 */
public interface SeekTarget {
    void seekTo(CoreSource source, double timeSeconds, boolean force);
}
