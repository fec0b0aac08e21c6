/*
 * Gives each source a coroutine scope, a child named "Source" of the playback session scope, to
 * which all BitmovinCoroutineScope calls delegate.
 */
package com.bitmovin.player.core.session

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.base.internal.util.createSubScope

internal class SourceScope(
    parentCoroutineScope: PlaybackSessionCoroutineScope,
) : SourceCoroutineScope,
    BitmovinCoroutineScope by parentCoroutineScope.createSubScope("Source")
