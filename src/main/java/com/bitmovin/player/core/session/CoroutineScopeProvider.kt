package com.bitmovin.player.core.session

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope

/**
 * A coroutine scope handed to a part of the graph, which derives its own scopes from it (createMainScope and the
 * like); the player's, the playback session's and a source's scopes are each one.
 */
internal interface CoroutineScopeProvider : BitmovinCoroutineScope
