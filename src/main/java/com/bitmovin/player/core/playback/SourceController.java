package com.bitmovin.player.core.playback;

public interface SourceController {
    void attach(SourceHandle sourceHandle);
    void detach(SourceHandle sourceHandle);
    /**
     * Same shape as SourceHandle.load: it returns Object and takes the continuation as its
     * argument.
     */
    Object load(M1.e continuation);
    boolean isActive();
}
