/*
 * Exposes the shared AUTO_QUALITY placeholder as the default video quality through a static
 * getter; the same object is returned each time, not a copy.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.api.media.video.quality.VideoQuality;

public abstract class DefaultQuality {
    private static final VideoQuality defaultQualityValue = VideoQualityHandler.AUTO_QUALITY;

    public static final VideoQuality getDefaultQuality() {
        return defaultQualityValue;
    }
}
