/*
 * Extension functions that derive child scopes from a BitmovinCoroutineScope. Each child takes
 * this scope's Job as parent and reuses its dispatcher provider. The default, IO and main variants
 * pin one dispatcher and return a plain CoroutineScope. The sub-scope variant returns a
 * BitmovinCoroutineScope, so it can itself derive further scopes.
 */
@file:JvmName("BitmovinCoroutineScopeKt")

package com.bitmovin.player.base.internal.util

import com.bitmovin.player.base.coroutines.PlayerCoroutineScope
import com.bitmovin.player.base.internal.InternalPlayerApi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

// Without a name, the scope is named after its dispatcher.
private fun BitmovinCoroutineScope.createScope(
    name: String?,
    defaultDispatcher: CoroutineDispatcher,
): BitmovinCoroutineScope =
    PlayerCoroutineScope(
        name = name ?: defaultDispatcher.toString(),
        parent = coroutineContext.job,
        dispatchers = dispatchers,
        dispatcher = defaultDispatcher,
    )

@InternalPlayerApi
fun BitmovinCoroutineScope.createDefaultScope(name: String? = null): CoroutineScope =
    createScope(name, dispatchers.default)

@InternalPlayerApi
fun BitmovinCoroutineScope.createIoScope(name: String? = null): CoroutineScope = createScope(name, dispatchers.io)

@InternalPlayerApi
fun BitmovinCoroutineScope.createMainScope(name: String? = null): CoroutineScope = createScope(name, dispatchers.main)

/**
 * Unlike the dispatcher variants, no dispatcher is passed, so PlayerCoroutineScope's own default
 * applies, and a name is required.
 */
@InternalPlayerApi
fun BitmovinCoroutineScope.createSubScope(name: String): BitmovinCoroutineScope =
        PlayerCoroutineScope(
            name = name,
            parent = coroutineContext.job,
            dispatchers = dispatchers,
        )
