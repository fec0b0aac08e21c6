/*
 * Defines the root coroutine scope type that carries its own dispatcher provider, and a factory
 * that builds a parentless scope with a fresh DispatcherProviderImpl.
 */
package com.bitmovin.player.base.internal.util

import kotlin.coroutines.CoroutineContext

import com.bitmovin.player.base.coroutines.DispatcherProviderImpl
import com.bitmovin.player.base.coroutines.PlayerCoroutineScope
import com.bitmovin.player.base.internal.InternalPlayerApi

import kotlinx.coroutines.CoroutineScope

@InternalPlayerApi
interface BitmovinCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
    val dispatchers: DispatcherProvider

    @InternalPlayerApi
    companion object {
        /**
         * Each call makes a new independent root with no parent job, so scopes from separate calls
         * share no cancellation.
         */
        fun create(name: String = "root_scope_provider"): BitmovinCoroutineScope =
            PlayerCoroutineScope(
                name = name,
                parent = null,
                dispatchers = DispatcherProviderImpl(),
            )
    }
}
