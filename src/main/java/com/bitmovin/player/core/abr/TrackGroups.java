package com.bitmovin.player.core.abr;

import androidx.media3.common.TrackGroup;

public abstract class TrackGroups {
    /**
     * Returns the index of the first format whose id equals str, or -1 if none does. Formats with
     * a null id never match, so a null str always gives -1.
     */
    private static final int findTrackIndex(TrackGroup trackGroup, String str) {
        int i = trackGroup.length;
        for (int i2 = 0; i2 < i; i2++) {
            String str2 = trackGroup.getFormat(i2).id;
            if (str2 != null && str2.equals(str)) {
                return i2;
            }
        }
        return -1;
    }

    public static final int indexOfTrackId(TrackGroup trackGroup, String str) {
        return findTrackIndex(trackGroup, str);
    }
}
