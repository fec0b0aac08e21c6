/*
 * Gives the player its own coroutine scope, a child named "Player" of the given parent scope, with
 * all BitmovinCoroutineScope calls delegated to it.
 */
package com.bitmovin.player.core.session

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.base.internal.util.createSubScope

internal class PlayerScope(
    parentCoroutineScope: BitmovinCoroutineScope,
) : PlayerCoroutineScope,
    BitmovinCoroutineScope by parentCoroutineScope.createSubScope("Player")
