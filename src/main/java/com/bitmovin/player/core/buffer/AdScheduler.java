package com.bitmovin.player.core.buffer;

import com.bitmovin.player.base.internal.Disposable;

/**
 * The service that applies the buffer settings to playback; the playlist player disposes it.
 */
public interface AdScheduler extends Disposable {
}
