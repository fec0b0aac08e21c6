package com.bitmovin.player.core.session

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope

/** The coroutine scope of one playback session (a playlist), below the player's scope; see PlaybackSessionScope. */
internal interface PlaybackSessionCoroutineScope : BitmovinCoroutineScope
