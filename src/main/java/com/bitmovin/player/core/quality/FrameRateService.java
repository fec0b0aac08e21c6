package com.bitmovin.player.core.quality;

import com.bitmovin.player.base.internal.Disposable;

/**
 * The frame rate of the video being rendered, in frames per second.
 */
public interface FrameRateService extends Disposable {
    float getCurrentVideoFrameRate();
}
