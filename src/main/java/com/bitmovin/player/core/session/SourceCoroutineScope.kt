package com.bitmovin.player.core.session

/** The coroutine scope of one source, below its playback session's scope; see SourceScope. */
internal interface SourceCoroutineScope : CoroutineScopeProvider
