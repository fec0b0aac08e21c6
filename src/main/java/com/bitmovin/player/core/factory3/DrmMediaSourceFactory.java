/*
 * Builds a MediaSource from a given DrmSessionManagerProvider.
 */
package com.bitmovin.player.core.factory3;

import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;

public interface DrmMediaSourceFactory {
    MediaSource create(DrmSessionManagerProvider drmSessionManagerProvider);
}
