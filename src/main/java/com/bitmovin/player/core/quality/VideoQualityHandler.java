/*
 * Common contract for video quality handlers: disposable, with a shared AUTO_QUALITY placeholder
 * and a Sentinel marker object.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.base.internal.Disposable;

public interface VideoQualityHandler extends Disposable {
    Sentinel SENTINEL = Sentinel.INSTANCE;

    // Placeholder quality standing for automatic selection
    VideoQuality AUTO_QUALITY = new VideoQuality("auto", "auto", -1, -1, -1, null, -1.0F, -1, -1);

    /**
     * The private constructor makes INSTANCE the only Sentinel, so it can be compared by
     * reference.
     */
    final class Sentinel {
        static final Sentinel INSTANCE = new Sentinel();

        private Sentinel() {
        }
    }
}
