package com.bitmovin.player.core.playback;

import java.util.List;

public interface SourceList {
    CoreSource getActiveSource();

    CoreSource getSource();

    /**
     * Raw List; the element type is not declared here.
     */
    List getSources();

    CoreSource getSourceById(String str);

    CoreSource getSourceByUrl(String str);
}
