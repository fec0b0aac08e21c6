package com.bitmovin.player.core.drm2;

import androidx.media3.common.C;

public abstract class TrackTypes {
    /**
     * The result may be null, so callers must check it before using it.
     */
    public static final String typeName(int i) {
        return mapTypeName(i);
    }

    // Returns null for track types other than audio (1) and video (2).
    private static final String mapTypeName(int i) {
        if (i == C.TRACK_TYPE_AUDIO) {
            return "audio";
        }
        if (i != C.TRACK_TYPE_VIDEO) {
            return null;
        }
        return "video";
    }
}
