package com.bitmovin.player.core.abr;

import androidx.media3.common.TrackGroup;

public abstract class TrackGroups {
    /**
     * Returns the index of the first format whose id equals trackId, or -1 if none does. Formats
     * with a null id never match, so a null trackId always gives -1.
     */
    private static final int findTrackIndex(TrackGroup trackGroup, String trackId) {
        int trackCount = trackGroup.length;
        for (int index = 0; index < trackCount; index++) {
            String formatId = trackGroup.getFormat(index).id;
            if (formatId != null && formatId.equals(trackId)) {
                return index;
            }
        }
        return -1;
    }

    public static final int indexOfTrackId(TrackGroup trackGroup, String trackId) {
        return findTrackIndex(trackGroup, trackId);
    }
}
