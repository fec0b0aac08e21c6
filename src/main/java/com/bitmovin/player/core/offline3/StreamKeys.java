/*
 * Reads a media-type index from a StreamKey: getIndex delegates to resolveIndex, which returns the
 * media type of a ParcelableStreamKey.
 */
package com.bitmovin.player.core.offline3;

import androidx.media3.common.StreamKey;

import com.bitmovin.player.core.offline4.ParcelableStreamKey;

public abstract class StreamKeys {

    public static final int getIndex(StreamKey streamKey) {
        return resolveIndex(streamKey);
    }

    // Yields -1 for keys that are not a ParcelableStreamKey.
    private static final int resolveIndex(StreamKey streamKey) {
        ParcelableStreamKey parcelableStreamKey = null;
        // A null key also fails instanceof, so it too yields -1.
        if (streamKey instanceof ParcelableStreamKey p) {
            parcelableStreamKey = p;
        }
        if (parcelableStreamKey != null) {
            return parcelableStreamKey.getMediaType();
        }
        return -1;
    }
}
