package com.bitmovin.player.base.internal

/** Marks declarations that are public only so the player's own modules can reach them; apps do not use them. */
@Retention(AnnotationRetention.BINARY)
annotation class InternalPlayerApi
