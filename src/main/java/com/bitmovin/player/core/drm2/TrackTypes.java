package com.bitmovin.player.core.drm2;

import androidx.media3.common.C;

public abstract class TrackTypes {
    /**
     * The result may be null, so callers must check it before using it.
     */
    public static final String typeName(int trackType) {
        return mapTypeName(trackType);
    }

    // Returns null for track types other than audio (1) and video (2).
    private static final String mapTypeName(int trackType) {
        if (trackType == C.TRACK_TYPE_AUDIO) {
            return "audio";
        }
        if (trackType != C.TRACK_TYPE_VIDEO) {
            return null;
        }
        return "video";
    }
}
