package com.bitmovin.player.core.source

/**
 * A schedule that the playback time drives: it is advanced and seeked in milliseconds, can be switched off and on,
 * and reports through the callback it is given.
 */
internal interface Schedulable {
    fun reset()

    fun seekTo(timeMillis: Long)

    fun setCallback(callback: Function2<*, *, *>)

    fun advance(timeMillis: Long)

    fun disable()

    fun enable()
}
