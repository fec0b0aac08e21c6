package com.bitmovin.player.core.factory.scope

import com.bitmovin.player.core.advertising.LazyAdvertisingBundle

/** Creates a playback session's scope, from which AdManager builds the session's ad components. */
internal interface SessionScopeFactory {
    fun createSessionScope(): SessionScopeApi
}

/** A playback session's scope: it builds the session's advertising bundle. */
internal interface SessionScopeApi {
    fun createAdvertisingBundle(): LazyAdvertisingBundle
}
