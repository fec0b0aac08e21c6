package com.bitmovin.player.core.hls.daterange;

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata;

import java.util.List;

/**
 * Takes a playlist's date ranges and returns them transformed.
 */
public interface PlaylistTransformer {
    List<DateRangeMetadata> transform(List<DateRangeMetadata> list);
}
