package com.bitmovin.player.core.interstitial;

import kotlin.coroutines.Continuation;

public interface AssetLoader {
    /**
     * Takes a string and a Continuation argument and returns an untyped Object, so callers must
     * cast the result.
     */
    Object load(String url, Continuation continuation);
}
