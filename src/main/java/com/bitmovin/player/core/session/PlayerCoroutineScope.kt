package com.bitmovin.player.core.session

/** The coroutine scope that lives as long as one player; parts of the player graph are handed it by this type. */
internal interface PlayerCoroutineScope : CoroutineScopeProvider
