/*
 * next has the shape of a Kotlin suspend function: a Continuation in, an Object out.
 */
package com.bitmovin.player.core.ads2;

import kotlin.coroutines.Continuation;

public interface Sequencer {
    Object next(Continuation continuation);
}
