package com.bitmovin.player.base.internal.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/** The coroutine dispatchers the player's scopes run on (main thread, I/O, computation). */
interface DispatcherProvider {
    val main: MainCoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
