package com.bitmovin.player.core.session

/** The coroutine scope of one playback session (a playlist), below the player's scope; see PlaybackSessionScope. */
internal interface PlaybackSessionCoroutineScope : CoroutineScopeProvider
