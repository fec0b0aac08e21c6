/*
 * Adds a no-argument DRM session manager accessor to Media3's DrmSessionManagerProvider contract.
 */
package com.bitmovin.player.core.source2;

import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

public interface DrmManagerProvider extends DrmSessionManagerProvider {
    DrmSessionManager getDrmSessionManager();
}
