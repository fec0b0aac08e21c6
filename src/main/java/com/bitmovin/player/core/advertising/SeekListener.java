/*
 * Told of a seek: a nullable time in milliseconds plus from and to positions.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.api.event.data.SeekPosition;

public interface SeekListener {
    void onSeek(Double seekTimeMilliseconds, SeekPosition from, SeekPosition to);
}
