package com.bitmovin.player.core.session

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope

/** The coroutine scope that lives as long as one player; parts of the player graph are handed it by this type. */
internal interface PlayerCoroutineScope : BitmovinCoroutineScope
