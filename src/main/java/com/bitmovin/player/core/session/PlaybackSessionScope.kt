/*
 * Gives the playback session its own coroutine scope, a child named "PlaybackSession" of the
 * player scope, to which all BitmovinCoroutineScope calls delegate.
 */
package com.bitmovin.player.core.session

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.base.internal.util.createSubScope

internal class PlaybackSessionScope(
    parentCoroutineScope: PlayerCoroutineScope,
) : PlaybackSessionCoroutineScope,
    BitmovinCoroutineScope by parentCoroutineScope.createSubScope("PlaybackSession")
