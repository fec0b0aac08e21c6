/*
 * Finds the HTTP request type for one stream element of a SmoothStreaming manifest by converting
 * that element's track type with ChunkDataSourceUtils.
 */
package com.bitmovin.player.core.smoothstreaming;

import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest;

import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.core.source2.ChunkDataSourceUtils;

public abstract class SmoothManifestUtils {
    public static final HttpRequestType getRequestType(SsManifest ssManifest, int i) {
        return resolveRequestType(ssManifest, i);
    }

    private static final HttpRequestType resolveRequestType(SsManifest ssManifest, int i) {
        return ChunkDataSourceUtils.toHttpRequestType(getStreamElementType(ssManifest, i));
    }

    private static final int getStreamElementType(SsManifest ssManifest, int i) {
        // i must be a valid index into streamElements, or ArrayIndexOutOfBoundsException is
        // thrown.
        return ssManifest.streamElements[i].type;
    }
}
