/*
 * Disposable handle whose load is a suspend-style call that takes a Continuation and returns an
 * Object.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.base.internal.Disposable;
import kotlin.coroutines.Continuation;

public interface SourceHandle extends Disposable {
    Object load(Continuation continuation);
}
