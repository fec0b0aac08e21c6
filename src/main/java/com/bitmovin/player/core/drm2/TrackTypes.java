package com.bitmovin.player.core.drm2;

public abstract class TrackTypes {
    /**
     * The result may be null, so callers must check it before using it.
     */
    public static final String typeName(int i) {
        return mapTypeName(i);
    }

    // Returns null for track types other than audio (1) and video (2).
    private static final String mapTypeName(int i) {
        if (i == 1) {
            return "audio";
        }
        if (i != 2) {
            return null;
        }
        return "video";
    }
}
