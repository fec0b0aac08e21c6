package com.bitmovin.player.core.drm

/** The DRM state of one source (CoreSource.getDrmState). */
internal interface DrmState
