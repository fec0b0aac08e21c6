package com.bitmovin.player.core.ads2;

public interface Sequencer {
    /**
     * Takes a continuation and returns an untyped result that the caller has to cast.
     */
    Object next(M1.e continuation);
}
