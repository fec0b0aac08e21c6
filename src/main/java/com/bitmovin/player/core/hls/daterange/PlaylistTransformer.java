package com.bitmovin.player.core.hls.daterange;

import java.util.List;

/**
 * Takes a list and returns a list; element types are not fixed by this interface.
 */
public interface PlaylistTransformer {
    List transform(List list);
}
