/*
 * Attaches and detaches SourceHandle instances, loads through a suspend-style Continuation call,
 * and reports whether it is active.
 */
package com.bitmovin.player.core.playback;

import kotlin.coroutines.Continuation;

public interface SourceController {
    void attach(SourceHandle sourceHandle);
    void detach(SourceHandle sourceHandle);
    Object load(Continuation continuation);
    boolean isActive();
}
