package com.bitmovin.player.core.interstitial;

public interface AssetLoader {
    /**
     * Takes a string and an M1.e argument and returns an untyped Object, so callers must cast the
     * result.
     */
    Object load(String str, M1.e continuation);
}
