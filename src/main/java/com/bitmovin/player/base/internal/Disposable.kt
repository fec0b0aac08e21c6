package com.bitmovin.player.base.internal

/** A part of the player that holds listeners, jobs or resources until [dispose] releases them. */
interface Disposable {
    fun dispose()
}
