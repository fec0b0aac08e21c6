package com.bitmovin.player.core.audio2;

import com.bitmovin.player.base.internal.Disposable;

/**
 * The service that tracks the audio quality of the playing source; the player only disposes it.
 */
public interface AudioQualityService extends Disposable {
}
