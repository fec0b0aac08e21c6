package com.bitmovin.player.core.session

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope

/** The coroutine scope of one source, below its playback session's scope; see SourceScope. */
internal interface SourceCoroutineScope : BitmovinCoroutineScope
