/*
 * Extends VideoQualityHandler with a getter for the quality now being played.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.api.media.video.quality.VideoQuality;

public interface PlaybackVideoQualityProvider extends VideoQualityHandler {
    VideoQuality getPlaybackVideoData();
}
