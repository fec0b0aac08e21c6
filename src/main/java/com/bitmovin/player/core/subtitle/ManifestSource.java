package com.bitmovin.player.core.subtitle;

import java.util.List;

public interface ManifestSource {
    /**
     * Takes a raw List; the element type is not declared here.
     */
    TranslatedSubtitleTracks        translate(List list);
}
